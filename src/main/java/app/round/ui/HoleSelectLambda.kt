/*
 * Handles picking a hole: it finds the hole's page by course sequence and hole number, scrolls the
 * pager there in the given scope, and then clears the boolean state.
 */
package app.round.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.viewmodel.GameViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HoleSelectLambda(
    private val holes: List<GameViewModel.RoundHoleInfo>,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val state: MutableState<Boolean>
) {

    operator fun invoke(seq: Long, holeNumber: Int) {
        val index = holes.indexOfFirst {
            it.courseInfo.golfcourseSeq == seq && it.holeInfo.holeNumber == holeNumber
        }
        // An unmatched pair gives -1, which skips scrolling but still clears the state.
        if (index >= 0) {
            scope.launch { pagerState.animateScrollToPage(index) }
        }
        state.value = false
    }
}
