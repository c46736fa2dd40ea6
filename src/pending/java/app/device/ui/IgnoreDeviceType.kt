/*
 * No-op DeviceType callback that accepts any device type and ignores it.
 */
package app.device.ui

import com.calvoto.fyardage.ui.screen.main.device.DeviceType

object IgnoreDeviceType : (DeviceType) -> Unit {
    override fun invoke(deviceType: DeviceType) {
    }
}
