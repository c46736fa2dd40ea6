/*
 * Draws a course as two equal half-pill cards side by side. The left card hands its content and
 * clicks to CourseItemContent, built from the course and onPrimaryClick. The right card is a
 * clickable labelled box that passes the course's courseId and parTotal to onSecondaryClick. Both
 * cards use the same surface colour, white content colour and thin white border, so only their
 * rounded side differs.
 */
package app.ui.lambda2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R
import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem

/**
 * Declared on ColumnScope, so it can only be called inside a Column. onPrimaryClick receives the
 * course's telraDexSeq and normevelModifyDate (through CourseItemContent), onSecondaryClick its
 * courseId and parTotal, each in that order.
 */
@Composable
fun ColumnScope.CourseItemCardsContent(
    course: GolfCourseItem,
    onPrimaryClick: (Long, Long) -> Unit,
    onSecondaryClick: (Long, Long) -> Unit
) {
    // Each card below takes weight 1f of this full-width row, so the two split its width evenly
    // whatever their content.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start) {
        // Only the start corners are rounded, at 50 percent. Matched with the end-side rounding of
        // the second card, the two cards read as one pill cut in half.
        Card(
            modifier = Modifier.weight(1f).fillMaxSize(),
            shape = RoundedCornerShape(topStartPercent = 50, bottomStartPercent = 50),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface,
                contentColor = Color.White
            ),
            border = androidx.compose.foundation.BorderStroke(0.5.dp, color = Color.White)
        ) {
            // The with block makes the new CourseItemContent the receiver, so invoke() is called
            // on it and its content is emitted inside this card.
            with(CourseItemContent(item = course, onSelect = onPrimaryClick)) { invoke() }
        }
        Card(
            modifier = Modifier.weight(1f).fillMaxSize(),
            shape = RoundedCornerShape(topEndPercent = 50, bottomEndPercent = 50),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface,
                contentColor = Color.White
            ),
            border = androidx.compose.foundation.BorderStroke(0.5.dp, color = Color.White)
        ) {
            // The clickable modifier comes before padding, so taps on the 12dp padding also call
            // onSecondaryClick with courseId first and parTotal second.
            Box(
                modifier = Modifier.fillMaxWidth().clickable(
                    onClick = {
                        onSecondaryClick(course.courseId, course.parTotal)
                    }
                ).padding(12.dp),

                contentAlignment = Alignment.Center
            ) {
                Row(horizontalArrangement = Arrangement.Start) {
                    Text(
                        stringResource(R.string.modify_party),
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                }
            }
        }
    }
}
