package app.ralnedex

import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.calvoto.fyardage.ui.component.OneCourseDetailScoreCard

/**
 * Card content of the round score tab sheet:
 * OneCourseDetailScoreCard for one course, the first course being the out course.
 */
internal class OneCourseScoreCardLambda(
    private val rows: List<RoundScoreInfo>,
    private val holeRange: IntRange,
    private val courseIndex: Int,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Only index 0 is the out course; every other index, including negatives, renders as the
        // in course.
        val isOutCourse = courseIndex == 0
        OneCourseDetailScoreCard(rows, holeRange, isOutCourse)
    }
}
