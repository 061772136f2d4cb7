// Stand-in for the device: brand and model come from the system properties a device keeps them in.
package device

object DeviceInfo {
    fun getBrand(): String = System.getProperty("ro.product.brand", "")
    fun getModel(): String = System.getProperty("ro.product.model", "")
}
