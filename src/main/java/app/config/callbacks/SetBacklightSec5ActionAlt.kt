/*
 * Same as SetBacklightSec5Action: each call passes BacklightDuration.Sec5 to the stored callback.
 */
package app.config.callbacks

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice

/**
 * Selects the 5-second backlight duration (second instance).
 */
internal class SetBacklightSec5ActionAlt(
    private val onDurationSelected: (GbWatchDevice.BacklightDuration) -> Unit,
) : () -> Unit {
    override fun invoke() = onDurationSelected(GbWatchDevice.BacklightDuration.Sec5)
}
