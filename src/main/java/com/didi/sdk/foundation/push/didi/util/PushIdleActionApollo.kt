/*
 * Holds a remote toggle's settings for whether push idle actions may run on this device, and
 * serves them through two static getters. The init block reads the toggle once and registers
 * loadConfig as its change callback, so later updates overwrite the shared fields in place.
 * isIdleActionAllowed needs the toggle enabled and both brand and model listed, or a list holding
 * "all".
 */
package com.didi.sdk.foundation.push.didi.util

import com.didi.sdk.business.api.LogService
import com.didi.sdk.business.api.ToggleServiceProvider
import com.didichuxing.apollo.sdk.IToggle
import device.DeviceInfo

object PushIdleActionApollo {

    private const val TAG = "PushIdleActionApollo"

    private const val DEFAULT_BACK_TIME_MS = 5000

    private val whiteBrands = HashSet<String>()
    private val whiteModels = HashSet<String>()

    private var backTimeMs = DEFAULT_BACK_TIME_MS

    private var allowIdleAction = false

    private const val WHITE_ALL_DEFAULT = "all"

    @JvmStatic
    fun isIdleActionAllowed(): Boolean {
        if (!allowIdleAction) {
            LogService.getLogger().info(TAG, "push idle action not allow")
            return false
        }

        // Entries are compared exactly with no trimming, so a configured "a, b" stores " b" with
        // its leading space.
        val isMatchBrand = whiteBrands.contains(WHITE_ALL_DEFAULT) || whiteBrands.contains(DeviceInfo.getBrand())
        val isMatchModel = whiteModels.contains(WHITE_ALL_DEFAULT) || whiteModels.contains(DeviceInfo.getModel())

        LogService.getLogger().info(
            TAG,"isMatchBrand=$isMatchBrand isMatchModel=$isMatchModel, current device brand=${DeviceInfo.getBrand()}, current device model=${DeviceInfo.getModel()}")
        return isMatchBrand && isMatchModel
    }

    /**
     * 配置项 back_time_ms 的值，单位毫秒
     */
    @JvmStatic
    fun getBackTimeMs(): Int {
        return backTimeMs
    }

    private fun loadConfig(iToggle: IToggle) {
        allowIdleAction = iToggle.allow()
        // Falls back to 5000 ms when the experiment has no back_time_ms parameter.
        backTimeMs = iToggle.getExperiment().getParam("back_time_ms",
            DEFAULT_BACK_TIME_MS
        )

        // Clearing before refilling keeps entries removed from the config from lingering after an
        // update.
        whiteBrands.clear()
        val brands = iToggle.getExperiment().getParam("white_brands", "")
        brands.split(",").forEach {
            whiteBrands.add(it)
        }

        whiteModels.clear()
        val models = iToggle.getExperiment().getParam("white_models", "")
        models.split(",").forEach {
            whiteModels.add(it)
        }

        LogService.getLogger().info(
            TAG, "push idle action: allow=$allowIdleAction, back_time_ms=$backTimeMs, white_brands=$brands, white_models=$models")
    }

    init {
        // The callback reloads on later toggle changes, and the direct call below loads the
        // current value when the object first initializes.
        val iToggle = ToggleServiceProvider.getService().getToggle("kfdriver_push_idle_action") { toggle -> loadConfig(toggle) }
        loadConfig(iToggle)
    }

}
