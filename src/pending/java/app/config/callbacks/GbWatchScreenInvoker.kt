/*
 * Holds 22 values fixed at construction and passes them on when composed: nine watch setting
 * values, five typed change callbacks, an item list, six click actions and a title. The class
 * keeps no state of its own and changes nothing, so new values only appear if a new invoker is
 * built with them.
 */
package app.config.callbacks

import androidx.compose.runtime.Composable
import com.calvoto.fyardage.ui.screen.main.device.config.ConfigGbWatchUI
import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice

/**
 * Recomposition entry that calls [ConfigGbWatchUI] again with the captured arguments.
 */
class GbWatchScreenInvoker(
    private val soundEnabled: Boolean,
    private val vibrationEnabled: Boolean,
    private val backlightEnabled: Boolean,
    private val autoStartEnabled: Boolean,
    private val distanceUnit: GbWatchDevice.DistanceUnit,
    private val showShotsEnabled: Boolean,
    private val scoreType: GbWatchDevice.ScoreType,
    private val showClubsEnabled: Boolean,
    private val backlightDuration: GbWatchDevice.BacklightDuration,
    private val onSoundChange: (Boolean) -> Unit,
    private val onVibrationChange: (Boolean) -> Unit,
    private val onBacklightChange: (Boolean) -> Unit,
    private val onDistanceUnitChange: (GbWatchDevice.DistanceUnit) -> Unit,
    private val onScoreTypeChange: (GbWatchDevice.ScoreType) -> Unit,
    private val items: List<Any>,
    private val onClickA: () -> Unit,
    private val onClickB: () -> Unit,
    private val onClickC: () -> Unit,
    private val title: String,
    private val onClickD: () -> Unit,
    private val onClickE: () -> Unit,
    private val onClickF: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Arguments go by position, so this order must follow ConfigGbWatchUI's parameters.
        // Swapping two values of the same type, such as two Booleans or two click actions, would
        // still compile but would pass each value to the wrong slot.
        ConfigGbWatchUI(
            soundEnabled,
            vibrationEnabled,
            backlightEnabled,
            autoStartEnabled,
            distanceUnit,
            showShotsEnabled,
            scoreType,
            showClubsEnabled,
            backlightDuration,
            onSoundChange,
            onVibrationChange,
            onBacklightChange,
            onDistanceUnitChange,
            onScoreTypeChange,
            items,
            onClickA,
            onClickB,
            onClickC,
            title,
            onClickD,
            onClickE,
            onClickF
        )
    }
}
