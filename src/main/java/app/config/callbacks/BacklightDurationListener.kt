/*
 * Accepts a backlight duration and discards it, serving as a do-nothing change handler.
 */
package app.config.callbacks

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice

object BacklightDurationListener : (GbWatchDevice.BacklightDuration) -> Unit {
    override fun invoke(duration: GbWatchDevice.BacklightDuration) {
    }
}
