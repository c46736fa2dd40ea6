/*
 * Shows a hole selector inside a sheet's column, driven by the pager's current page. That page
 * picks the round hole whose course sequence is shown, and the same page index is passed as the
 * selected hole. Selection and close events are wrapped in callback objects that share the
 * coroutine scope, pager state and selected-state holder.
 */
package app.round.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.ui.screen.main.game.round.CourseHoleSelector
import com.calvoto.fyardage.viewmodel.GameViewModel
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import kotlinx.coroutines.CoroutineScope

class GameSheetContent(
    private val normevelInfo: NormevelInfo,
    private val roundHoles: List<GameViewModel.RoundHoleInfo>,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
    private val selectedState: MutableState<Int>,
    private val sheetState: SheetState
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Throws if the current page is past the end of roundHoles, so the pager must never have
        // more pages than the list has entries.
        val golfcourseSeq = roundHoles[pagerState.currentPage].courseInfo.golfcourseSeq
        val currentPage = pagerState.currentPage
        CourseHoleSelector(
            normevelInfo = normevelInfo,
            golfcourseSeq = golfcourseSeq,
            selectedHoleNumber = currentPage,
            onHoleSelected = HoleSelectionCallback(roundHoles, scope, pagerState, selectedState),
            onClose = SheetActionLambda(scope, sheetState, selectedState, 2)
        )
    }
}
