// Stand-in for the log service and the toggle service with its config server.
package com.didi.sdk.business.api

import com.didichuxing.apollo.sdk.IToggle
import com.didichuxing.apollo.sdk.Toggle

object LogService {
    fun getLogger() = this
    fun info(tag: String, msg: String) = println("$tag: $msg")
}

object ToggleServiceProvider {
    private val toggles = HashMap<String, IToggle>()
    private val listeners = HashMap<String, MutableList<(IToggle) -> Unit>>()

    fun getService() = this

    fun getToggle(name: String, listener: (IToggle) -> Unit): IToggle {
        listeners.getOrPut(name) { ArrayList() }.add(listener)
        return toggles[name] ?: Toggle(false, emptyMap())
    }

    fun publish(name: String, toggle: IToggle) {
        toggles[name] = toggle
        listeners[name]?.forEach { it(toggle) }
    }
}
