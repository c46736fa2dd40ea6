/*
 * Turns the backlight duration into text in a shared Compose state and sets a flag so the
 * backlight info dialog is shown.
 */
package app.config.callbacks

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice

suspend fun BacklightDurationCollector(
    backlightDuration: GbWatchDevice.BacklightDuration,
    onBacklightDurationValueChanged: MutableState<String>,
    showBacklightInfoDialog: MutableState<Boolean>
) {
    // Collecting suspends the caller while the flow stays active.
    snapshotFlow {
        backlightDuration
    }.collect { value ->
        onBacklightDurationValueChanged.value = value.toString()
        showBacklightInfoDialog.value = true
    }
}
