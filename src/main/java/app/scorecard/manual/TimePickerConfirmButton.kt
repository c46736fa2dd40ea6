package app.scorecard.manual

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.calvoto.fyardage.R
import java.time.LocalTime
import java.time.OffsetDateTime

/**
 * Confirm button for the time picker dialog; its click action holds the picker state, the round's
 * date and time, and the dialog's visibility flag.
 */
class TimePickerConfirmButton(
    private val dateTimeState: MutableState<OffsetDateTime>,
    private val timeState: TimePickerState,
    private val dialogVisible: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = remember(dialogVisible, timeState, dateTimeState) {
                {
                    // Keeps the date and offset and takes hour and minute from the picker. Seconds
                    // and nanos become 0, so 14:35:20 with 08:05 picked becomes 08:05:00.
                    dateTimeState.value = dateTimeState.value.with(LocalTime.of(timeState.hour, timeState.minute))
                    dialogVisible.value = false
                }
            }
        ) {
            Text(stringResource(R.string.ok))
        }
    }
}
