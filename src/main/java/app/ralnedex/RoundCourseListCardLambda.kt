/*
 * Renders one titled, bordered detail scorecard per non-null course row list, out course first,
 * then ScoreCardIndex. Hole numbers run on across courses, and tapping any course row calls the
 * single onClickScoreCard callback.
 */
package app.ralnedex

import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.support.datastore.RoundInfo
import com.calvoto.fyardage.ui.component.OneCourseDetailScoreCard
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.ScoreCardIndex

/**
 * Card content of the round score tab sheet:
 * The main card column content slot showing per-course scorecards.
 */
internal class RoundCourseListCardLambda(
    private val outRows: List<RoundScoreInfo>?,
    private val inRows: List<RoundScoreInfo>?,
    private val roundInfo: RoundInfo,
    private val onClickScoreCard: () -> Unit,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            // Hole numbers continue from one course to the next
            var startHole = 1
            // A null list drops its card; the list itself tells the out course from the in course.
            listOfNotNull(outRows, inRows).forEachIndexed { index, row ->
                val endHole = row.size + startHole
                // With 9 out rows the range is 1 until 10, so holes 1 to 9; 9 in rows then give 10
                // until 19.
                val holeRange = startHole until endHole
                // Spacing goes only between cards, never before the first one.
                if (index != 0) {
                    Spacer(Modifier.height(8.dp))
                }
                // Reference identity, not list position, picks the course, so when outRows is null
                // the lone card still gets the in course name; a missing name shows as empty text.
                val courseName = if (row === outRows) {
                    roundInfo.preferredOutCourseName
                } else {
                    roundInfo.preferredInCourseName
                } ?: ""
                Text(
                    courseName,
                    modifier = Modifier.padding(horizontal = 4.dp, vertical = 0.dp),
                    style = MaterialTheme.typography.titleSmall,
                )
                Spacer(Modifier.height(10.dp))
                // The whole full-width row is the click target, not just the card inside it.
                Row(
                    modifier = Modifier.fillMaxWidth().clickable(onClick = onClickScoreCard),
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Card(
                        shape = RoundedCornerShape(8.dp),
                        border = BorderStroke(0.5.dp, Color.DarkGray),
                    ) {
                        // Same identity test as for the name, so an in course list shown alone is
                        // never flagged as the out course.
                        val isOutCourse = row === outRows
                        OneCourseDetailScoreCard(row, holeRange, isOutCourse)
                    }
                }
                Spacer(Modifier.height(10.dp))
                // Must come after the card so the next course's numbering starts right after this
                // one's last hole.
                startHole = endHole
            }
            Spacer(Modifier.height(4.dp))
            // Drawn once after all course cards, even when both row lists are null.
            ScoreCardIndex()
            Spacer(Modifier.height(8.dp))
        }
    }
}
