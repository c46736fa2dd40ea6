/*
 * Captures the current watch settings and their change handlers when constructed, then renders
 * CommonConfigPage with them when invoked inside a composition. The settings are fixed for the
 * object's lifetime, so showing updated values needs a new instance. The handlers decide how each
 * change reaches application state.
 */
package app.config.callbacks

import androidx.compose.runtime.Composable
import com.calvoto.fyardage.ui.screen.main.device.config.CommonConfigPage
import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice

class CommonConfigPageInvoker(
    private val distanceUnit: GbWatchDevice.DistanceUnit,
    private val slopeEnabled: Boolean,
    private val scoreType: GbWatchDevice.ScoreType,
    private val soundEnabled: Boolean,
    private val backlightDuration: GbWatchDevice.BacklightDuration,
    private val onDistanceUnitChange: (GbWatchDevice.DistanceUnit) -> Unit,
    private val onSlopeChange: (Boolean) -> Unit,
    private val onScoreTypeChange: (GbWatchDevice.ScoreType) -> Unit,
    private val onSoundChange: (Boolean) -> Unit,
    private val onBacklightChange: (GbWatchDevice.BacklightDuration) -> Unit,
    private val onBack: () -> Unit
) {
    /**
     * This must be called from a composable context. The arguments are passed by position, so
     * their order must match CommonConfigPage's parameter list.
     */
    @Composable
    operator fun invoke() {
        CommonConfigPage(
            distanceUnit,
            slopeEnabled,
            scoreType,
            soundEnabled,
            backlightDuration,
            onDistanceUnitChange,
            onSlopeChange,
            onScoreTypeChange,
            onSoundChange,
            onBacklightChange,
            onBack,
        )
    }
}
