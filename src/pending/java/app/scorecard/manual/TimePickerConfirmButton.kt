package app.scorecard.manual

import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui.compose.MultiCaptureLambda

/**
 * Confirm button for the time picker dialog; its click action holds the picker state and both
 * visibility flags.
 */
class TimePickerConfirmButton(
    private val dialogVisible: MutableState<Boolean>,
    private val timeState: TimePickerState,
    private val selectedState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = remember(dialogVisible, timeState, selectedState) {
                MultiCaptureLambda(
                    19,
                    timeState,
                    dialogVisible,
                    selectedState
                )
            }
        ) {
        }
    }
}
