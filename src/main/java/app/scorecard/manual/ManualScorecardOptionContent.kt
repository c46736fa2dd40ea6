/*
 * Lays out the manual scorecard's options as one scrolling column of tappable rows, two course
 * menus, a scoring-mode menu and a save button. None of this code opens the date picker or the
 * time dialog itself; their rows only set the shared MutableState flags, so whoever owns those
 * flags shows the dialogs and closes them again. The date and time rows both format the same
 * dateTime state, so one change shows in both. The course menus depend on normevelInfo, and the
 * save button reads the same course states that the menus write.
 */
package app.scorecard.manual

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R
import com.calvoto.fyardage.support.datastore.UserPreferences.ScoringMode
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo.CourseInfo
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/**
 * The manual scorecard's options: the club (chosen in the course selection list), the round's date
 * and time, the out and in courses, the scoring mode. Save hands them on once a club and an out
 * course are chosen; the in course may stay empty (a nine-hole round).
 */
@Composable
fun ManualScorecardOptionContent(
    scrollState: ScrollState,
    normevelInfo: NormevelInfo?,
    onCourseSelected: () -> Unit,
    dateFormatter: DateTimeFormatter,
    showDatePicker: MutableState<Boolean>,
    timeFormatter: DateTimeFormatter,
    showTimeDialog: MutableState<Boolean>,
    dateTime: MutableState<OffsetDateTime>,
    inCourseMenuExpanded: MutableState<Boolean>,
    outCourseMenuExpanded: MutableState<Boolean>,
    scoringModeMenuExpanded: MutableState<Boolean>,
    outCourse: MutableState<CourseInfo?>,
    inCourse: MutableState<CourseInfo?>,
    scoringMode: MutableState<ScoringMode>,
    onSave: (NormevelInfo, CourseInfo, CourseInfo?, ScoringMode, Long) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().verticalScroll(scrollState).padding(16.dp)) {
        // When no club info is loaded yet, this shows the no-selected-course text, and a tap calls
        // onCourseSelected in both cases.
        OptionRow(stringResource(R.string.golf_course), normevelInfo?.preferredClubName ?: stringResource(R.string.no_selected_course), onCourseSelected)
        // This row has an empty label. A tap only sets showDatePicker to true; nothing here sets
        // it back to false.
        OptionRow("", dateTime.value.format(dateFormatter)) { showDatePicker.value = true }
        // This uses the same dateTime as the row above, formatted with timeFormatter instead of
        // dateFormatter.
        OptionRow(stringResource(R.string.round_time), dateTime.value.format(timeFormatter)) { showTimeDialog.value = true }
        // Both course menus are built from normevelInfo, so they are left out entirely until a
        // club is chosen.
        if (normevelInfo != null) {
            // The out course's and the in course's menus, each with its own open flag
            listOf(Triple(R.string.title_course_out_course, outCourseMenuExpanded, outCourse), Triple(R.string.title_course_in_course, inCourseMenuExpanded, inCourse))
                .forEach { (title, expanded, course) ->
                    Text(text = stringResource(title), style = MaterialTheme.typography.labelMedium)
                    // Each box writes only its own flag, so opening one course menu does not close
                    // the other.
                    ExposedDropdownMenuBox(expanded = expanded.value, onExpandedChange = { expanded.value = it }) {
                        // Gets the shared club info plus this menu's own flag and course state,
                        // and invokes it inside the menu box scope.
                        with(DropdownMenuContent(expanded, course, normevelInfo)) { invoke() }
                    }
                }
        }
        // Unlike the course menus, the scoring-mode menu is shown even before a club is chosen.
        ExposedDropdownMenuBox(expanded = scoringModeMenuExpanded.value, onExpandedChange = { scoringModeMenuExpanded.value = it }) {
            with(HoleDropdownContent(scoringModeMenuExpanded, scoringMode)) { Content() }
        }
        // SaveButtonAction gets the state holders themselves, not copies of their values.
        Button(
            onClick = SaveButtonAction(normevelInfo, outCourse, inCourse, onSave, scoringMode, dateTime),
            enabled = normevelInfo != null && outCourse.value != null,
            modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
        ) { Text(stringResource(R.string.save)) }
    }
}

/**
 * One full-width tappable row that puts the label at the left edge and the value at the right
 * edge.
 */
@Composable
private fun OptionRow(label: String, value: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(text = label, style = MaterialTheme.typography.bodyMedium)
        Text(text = value, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodyMedium)
    }
}
