/*
 * Zero-argument callback that always passes the Sec15 backlight duration to the supplied selection
 * handler.
 */
package app.config.callbacks

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice

class BacklightSec15Callback(
    private val onSelect: (GbWatchDevice.BacklightDuration) -> Unit
) : () -> Unit {
    override fun invoke() =
        onSelect(GbWatchDevice.BacklightDuration.Sec15)
}
