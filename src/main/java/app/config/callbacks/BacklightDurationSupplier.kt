/*
 * Acts as a zero-argument supplier that always returns the backlight duration fixed at
 * construction, so every call yields that same value.
 */
package app.config.callbacks

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice

class BacklightDurationSupplier(private val backlightDuration: GbWatchDevice.BacklightDuration) :
    () -> GbWatchDevice.BacklightDuration {
    override fun invoke(): GbWatchDevice.BacklightDuration {
        return backlightDuration
    }

}
