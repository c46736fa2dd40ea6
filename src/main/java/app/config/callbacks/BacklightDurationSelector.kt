/*
 * Turns a Boolean toggle into a backlight-duration choice, taken from shared Compose state.
 */
package app.config.callbacks

import androidx.compose.runtime.MutableState

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice

internal class BacklightDurationSelector(
    private val onDurationSelected: (GbWatchDevice.BacklightDuration) -> Unit,
    private val durationState: MutableState<GbWatchDevice.BacklightDuration>
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        // invoke(true) sends the state's value as read at that moment; invoke(false) always sends
        // Off.
        onDurationSelected(
            if (selected) durationState.value else GbWatchDevice.BacklightDuration.Off,
        )
    }
}
