/*
 * Shows a Material 3 time picker in its vertical layout, bound to a TimePickerState that the
 * caller owns and reads for the chosen hour and minute.
 */
package app.scorecard.manual

import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerLayoutType
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable

class ScorecardTimePicker(
    private val timePickerState: TimePickerState
) {
    @Composable
    operator fun invoke() {
        TimePicker(
            state = timePickerState,
            layoutType = TimePickerLayoutType.Vertical
        )
    }
}
