/*
 * On invoke, starts hiding the sheet through HideSheetAction without waiting and calls onDismiss.
 * It then passes the current round's score and putting, or 0 when that round is missing, and false
 * for visibility.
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

class SheetPageChangeAction(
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
        // The hide runs on scope. If scope is already cancelled the hide does not run, but the
        // state updates below still happen.
        scope.launch {
            HideSheetAction(sheetState).invoke()
        }
        onDismiss()
        // currentPage is read when the action fires, so a page swiped after composition is used. A
        // page with no round yields 0.
        setScoreState(scoreState, rounds.getOrNull(pagerState.currentPage)?.score ?: 0)
        setPuttingState(puttingState, rounds.getOrNull(pagerState.currentPage)?.putting ?: 0)
        setSheetVisible(sheetVisible, false)
    }
}
