/*
 * Tests that PushIdleActionApollo follows each newly published toggle: its allow flag, its brand
 * and model white lists checked against the device properties, and its back_time_ms.
 */
package com.didi.sdk.foundation.push.didi.util

import com.didi.sdk.business.api.ToggleServiceProvider
import com.didichuxing.apollo.sdk.Toggle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PushIdleActionApolloTest {

    private fun publish(allow: Boolean, brands: String, models: String) =
        ToggleServiceProvider.publish("kfdriver_push_idle_action", Toggle(allow,
            mapOf("white_brands" to brands, "white_models" to models, "back_time_ms" to "3000")))

    @Test
    fun followsTheToggleAndItsReloads() {
        System.setProperty("ro.product.brand", "HUAWEI")
        System.setProperty("ro.product.model", "P40")
        // Nothing has been published yet, so the stub provider returns a disallowed toggle with no
        // params, and 5000 is the expected fallback back time.
        assertEquals(5000, PushIdleActionApollo.getBackTimeMs())

        publish(true, "Xiaomi,HUAWEI", "all")
        assertTrue(PushIdleActionApollo.isIdleActionAllowed())
        assertEquals(3000, PushIdleActionApollo.getBackTimeMs())

        // The brand HUAWEI is in the list, but the model P40 is not MI9, so the model list alone
        // is expected to block.
        publish(true, "Xiaomi,HUAWEI", "MI9")
        assertFalse(PushIdleActionApollo.isIdleActionAllowed())

        publish(false, "all", "all")
        assertFalse(PushIdleActionApollo.isIdleActionAllowed())
    }
}
