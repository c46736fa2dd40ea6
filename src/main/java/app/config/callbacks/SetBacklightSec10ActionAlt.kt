/*
 * Same as SetBacklightSec10Action: each call passes BacklightDuration.Sec10 to the stored
 * callback.
 */
package app.config.callbacks

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice

/**
 * Selects the 10-second backlight duration (second instance).
 */
internal class SetBacklightSec10ActionAlt(
    private val onDurationSelected: (GbWatchDevice.BacklightDuration) -> Unit,
) : () -> Unit {
    override fun invoke() = onDurationSelected(GbWatchDevice.BacklightDuration.Sec10)
}
