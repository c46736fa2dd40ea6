/*
 * Draws one 40dp hole cell with its number in white. Tapping the cell passes the course's sequence
 * number and the hole number to onSelect.
 */
package app.round.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo

@Composable
fun ColumnScope.HoleSelectorItemContent(
    selectedIndex: Int,
    index: Int,
    courseInfo: NormevelInfo.CourseInfo,
    selectedCourseSeq: Long?,
    onSelect: (Long?, Int?) -> Unit,
    holeNumber: Int,
) {
    Box(
        modifier = Modifier
            .clickable {
                // The callback receives holeNumber, not index, while the highlight below is
                // decided by index.
                onSelect(courseInfo.golfcourseSeq, holeNumber)
            }
            .background(
                if (selectedIndex == index) {
                    if (courseInfo.golfcourseSeq == selectedCourseSeq) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        Color.Transparent
                    }
                } else {
                    Color.Transparent
                },
            )
            .size(40.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The label stays white whatever the background is.
        Text(
            text = "$holeNumber",
            style = MaterialTheme.typography.bodyMedium.copy(color = Color.White),
        )
    }
}
