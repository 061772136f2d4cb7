/*
 * Prints isIdleActionAllowed and getBackTimeMs, then publishes a toggle built from the four
 * arguments and prints both values again.
 */
import com.didi.sdk.business.api.ToggleServiceProvider
import com.didi.sdk.foundation.push.didi.util.PushIdleActionApollo
import com.didichuxing.apollo.sdk.Toggle

fun main(args: Array<String>) {
    val show = { println("allowed=${PushIdleActionApollo.isIdleActionAllowed()} backTimeMs=${PushIdleActionApollo.getBackTimeMs()}") }
    show()
    // Any first argument other than true, ignoring case, gives a disallowed toggle.
    ToggleServiceProvider.publish("kfdriver_push_idle_action", Toggle(args[0].toBoolean(),
        mapOf("white_brands" to args[1], "white_models" to args[2], "back_time_ms" to args[3])))
    show()
}
