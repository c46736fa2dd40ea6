/*
 * Chooses between the detailed and the simple editable score card from kind. It passes the
 * selected hole, scores, hole range, edit flag and score callback straight through to the chosen
 * card.
 */
package app.ui.compose2

import androidx.compose.runtime.Composable
import com.calvoto.fyardage.ui.component.OneCourseInputDetailScoreCard
import com.calvoto.fyardage.ui.component.OneCourseInputSimpleScoreCard
import kotlin.ranges.IntRange

class InputScoreCardContentLambda(
    private val kind: Int,
    private val selectedHole: Int?,
    private val scores: List<*>,
    private val holeRange: IntRange,
    private val editable: Boolean,
    private val onScoreChange: (Int) -> Unit,
    private val changedFlags: Int,
    private val extraFlags: Int
) {
    @Composable
    fun Content() {
        // Only 0 gives the detailed card; every other value, negatives included, falls to the
        // simple one.
        if (kind == 0) {
            OneCourseInputDetailScoreCard(
                selectedHole,
                scores,
                holeRange,
                editable,
                onScoreChange
            )
        } else {
            OneCourseInputSimpleScoreCard(
                selectedHole,
                scores,
                holeRange,
                editable,
                onScoreChange
            )
        }
    }
}
