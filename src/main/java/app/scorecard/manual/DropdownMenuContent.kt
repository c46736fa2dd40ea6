/*
 * Draws the course picker as an anchor row with a dropdown menu under it. The row shows a label,
 * then the selected course's name in the primary colour or a gray placeholder, then a chevron. The
 * menu is open while the shared expanded state is true. The item list receives the same state
 * objects, so a change it makes updates the row on recomposition.
 */
package app.scorecard.manual

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.calvoto.fyardage.R
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo

/**
 * 수동 스코어카드 옵션 화면의 코스 선택 드롭다운 메뉴
 */
internal class DropdownMenuContent(
    private val expandedState: MutableState<Boolean>,
    private val courseInfoState: MutableState<NormevelInfo.CourseInfo?>,
    private val normevelInfo: NormevelInfo
) {
    /**
     * This is an extension on ExposedDropdownMenuBoxScope, so it can only run inside an
     * ExposedDropdownMenuBox, which supplies menuAnchor and ExposedDropdownMenu.
     */
    @Composable
    operator fun ExposedDropdownMenuBoxScope.invoke() {
        val expanded by expandedState
        val courseInfo by courseInfoState
        // Example: with no selection, courseInfo is null, so hasCourse is false and courseName is
        // null, which gives the gray placeholder text.
        val hasCourse = courseInfo != null
        val courseName = courseInfo?.preferredCourseName

        // menuAnchor positions the menu relative to this full-width row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .menuAnchor()
                .padding(vertical = 16.dp, horizontal = 0.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.select_course),
                style = MaterialTheme.typography.bodyMedium
            )
            // A weight of 1 gives this inner row all the width left after the label, so the End
            // arrangement pushes the name and chevron to the right edge.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = courseName ?: stringResource(R.string.no_selected_course),
                    color = if (hasCourse) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        Color.Gray
                    },
                    style = MaterialTheme.typography.bodyMedium,
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The null content description leaves this chevron out of accessibility output.
                Icon(
                    painter = painterResource(R.drawable.ic_chevron_right_filled_24),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
        }
        // Dismissing the menu only collapses it and leaves the selected course unchanged.
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expandedState.value = false }
        ) {
            with(CourseDropdownContent(
                courseInfoState = courseInfoState,
                expandedState = expandedState,
                normevelInfo = normevelInfo
            )) { invoke() }
        }
    }
}
