package app.scorecard.manual

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.calvoto.fyardage.R
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset

@Composable
fun DatePickerButtonContent(
    datePickerState: DatePickerState,
    dateTimeState: MutableState<OffsetDateTime>,
    visibleState: MutableState<Boolean>
) {
    TextButton(
        onClick = remember(datePickerState, dateTimeState, visibleState) {
            {
                // The picker reports midnight UTC of the chosen day; only the calendar day
                // changes, time of day and offset stay. With no date selected the time stays.
                datePickerState.selectedDateMillis?.let { millis ->
                    val day = LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneOffset.UTC).toLocalDate()
                    dateTimeState.value = dateTimeState.value.with(day)
                }
                visibleState.value = false
            }
        }
    ) {
        Text(stringResource(R.string.ok))
    }
}
