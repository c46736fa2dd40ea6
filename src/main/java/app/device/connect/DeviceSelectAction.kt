/*
 * Wraps an action as a no-argument function that runs it only when a device is present, whichever
 * kind is given.
 */
package app.device.connect

import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice

class DeviceSelectAction(
    private val device: GBDevice?,
    private val action: () -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                device?.let { action() }
            }

            else -> {
                device?.let { action() }
            }
        }
    }
}
