// Stand-in for the toggle SDK's toggle, with a plain class of it.
package com.didichuxing.apollo.sdk

interface IToggle {
    fun allow(): Boolean
    fun getExperiment(): Experiment
}

class Experiment(private val params: Map<String, String>) {
    fun getParam(key: String, default: Int) = params[key]?.toIntOrNull() ?: default
    fun getParam(key: String, default: String) = params[key] ?: default
}

class Toggle(private val allow: Boolean, params: Map<String, String>) : IToggle {
    private val experiment = Experiment(params)
    override fun allow() = allow
    override fun getExperiment() = experiment
}
