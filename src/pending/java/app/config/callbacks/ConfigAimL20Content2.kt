/*
 * Bundles four current L20 settings, their four selection callbacks and three action callbacks
 * into one composable lambda object. The values are fixed when the object is built and are handed
 * unchanged to ConfigAimL20UI each time it is invoked.
 */
package app.config.callbacks

import androidx.compose.runtime.Composable
import com.calvoto.fyardage.ui.screen.main.device.config.ConfigAimL20UI
import com.calvoto.golfbuddydevicemanager.service.device.L20Device

// Re-runs ConfigAimL20UI with the same arguments when its scope recomposes.
class ConfigAimL20Content2(
    val keymap: L20Device.Keymap,
    val mode: L20Device.Mode,
    val slope: L20Device.Slope,
    val unit: L20Device.Unit,
    val onKeymapSelected: (L20Device.Keymap) -> Unit,
    val onModeSelected: (L20Device.Mode) -> Unit,
    val onSlopeSelected: (L20Device.Slope) -> Unit,
    val onUnitSelected: (L20Device.Unit) -> Unit,
    val onFirstAction: () -> Unit,
    val onSecondAction: () -> Unit,
    val onThirdAction: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each argument is forwarded by name, one to one. Because every field is a val, showing a
        // changed setting needs a new instance.
        ConfigAimL20UI(
            keymap = keymap,
            mode = mode,
            slope = slope,
            unit = unit,
            onKeymapSelected = onKeymapSelected,
            onModeSelected = onModeSelected,
            onSlopeSelected = onSlopeSelected,
            onUnitSelected = onUnitSelected,
            onFirstAction = onFirstAction,
            onSecondAction = onSecondAction,
            onThirdAction = onThirdAction
        )
    }
}
