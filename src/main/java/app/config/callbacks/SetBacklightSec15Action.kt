/*
 * Wraps a duration callback as a no-argument action that always selects BacklightDuration.Sec15.
 */
package app.config.callbacks

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice

/**
 * Selects the 15-second backlight duration.
 */
internal class SetBacklightSec15Action(
    private val onDurationSelected: (GbWatchDevice.BacklightDuration) -> Unit,
) : () -> Unit {
    override fun invoke() = onDurationSelected(GbWatchDevice.BacklightDuration.Sec15)
}
