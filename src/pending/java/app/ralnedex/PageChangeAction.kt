/*
 * Invoked to close the score sheet. It starts hiding the sheet in a coroutine, runs the dismiss
 * callback, then hands the score, putting and visibility states their new values.
 */
package app.ralnedex

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.setPuttingState
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.setScoreState
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.setSheetVisible
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PageChangeAction(
    private val scope: CoroutineScope,
    private val onDismiss: () -> Unit,
    private val rounds: List<RoundScoreInfo>,
    private val pagerState: PagerState,
    private val sheetState: SheetState,
    private val scoreState: MutableState<Int>,
    private val puttingState: MutableState<Int>,
    private val sheetVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // launch does not wait, so the steps below run before the hide finishes.
        scope.launch {
            HideSheetCoroutine2(sheetState).invoke()
        }
        onDismiss()
        // The page index is read when the action is invoked. Past the list end, for example page 3
        // with three rounds, getOrNull gives null and 0 is used for both values.
        setScoreState(scoreState, rounds.getOrNull(pagerState.currentPage)?.score ?: 0)
        setPuttingState(puttingState, rounds.getOrNull(pagerState.currentPage)?.putting ?: 0)
        setSheetVisible(sheetVisible, false)
    }
}
