/*
 * Shows a single centred label that, when tapped anywhere in its filled area, passes the course's
 * courseId and parTotal to onSelect.
 */
package app.ui.lambda2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem

/**
 * Works like the right half of CourseItemCardsContent, but fills all available space with no card
 * around it. The ColumnScope receiver is not used in the body and only limits where the function
 * can be called.
 */
@Composable
fun ColumnScope.CourseItemClickableContent(
    course: GolfCourseItem,
    onSelect: (Long, Long) -> Unit,
) {
    // The clickable modifier precedes padding, so the whole filled area, including the 12dp inset,
    // responds to taps.
    Box(
        modifier = Modifier.fillMaxSize().clickable(
            onClick = {
                onSelect(course.courseId, course.parTotal)
            }
        ).padding(12.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(horizontalArrangement = Arrangement.Start) {
            Text(
                stringResource(R.string.select_course),
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.width(4.dp))
        }
    }
}
