/*
 * A shared device callback that accepts a GBDevice and ignores it.
 */
package app.device.connect

import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice

object IgnoreDeviceCallback : (GBDevice) -> Unit {
    override fun invoke(device: GBDevice) {
    }
}
