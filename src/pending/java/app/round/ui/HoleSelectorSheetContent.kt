/*
 * Renders the round's hole selector inside a sheet's column and reads the highlighted hole from
 * the pager's current page. Everything it needs is captured at construction. The pager, coroutine
 * scope, sheet state, dismiss callback and mutable hole holder are handed on to the callback
 * objects built for hole clicks, start and resume.
 */
package app.round.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.lambda.ScreenLambda
import com.calvoto.fyardage.support.datastore.RoundInfo
import com.calvoto.fyardage.ui.screen.main.game.round.RoundHoleSelector
import kotlinx.coroutines.CoroutineScope

/**
 * Bottom sheet content showing the round's hole selector for the pager's current page.
 */
class HoleSelectorSheetContent(
    private val roundInfo: RoundInfo,
    private val enabled: Boolean,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
    private val onHoleSelected: (Int) -> Unit,
    private val holeState: MutableState<Int>,
    private val onDismiss: () -> Unit,
    private val sheetState: SheetState,
) {
    /**
     * Declared as a ColumnScope extension so it can be invoked directly from a sheet's column
     * content lambda.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // Reading currentPage during composition makes the selector recompose when the pager
        // settles on another page, and each such pass builds new callback objects.
        RoundHoleSelector(
            roundInfo = roundInfo,
            enabled = enabled,
            currentHole = pagerState.currentPage,
            onHoleClick = ScreenLambda(scope, onHoleSelected, pagerState, holeState),
            onStart = SheetActionHandler(scope, onDismiss, sheetState, holeState, 1),
            onResume = SheetActionLambda(scope, sheetState, holeState, 1),
        )
    }
}
