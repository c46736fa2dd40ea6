/*
 * One sheet-dismiss action that picks a pair of steps by actionIndex. Each pair launches a
 * coroutine in scope to hide the sheet, then calls a matching lambda with the visible state and
 * false. Indexes 0 to 3 each have their own pair. Any other value, such as 4 or -1, takes the else
 * branch.
 */
package app.round.ui

import com.calvoto.fyardage.ui.screen.main.game.round.gameUiLambda20
import com.calvoto.fyardage.ui.screen.main.game.round.gameUiLambda22
import com.calvoto.fyardage.ui.screen.main.game.round.gameUiLambda24
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.roundRalneDexTabSheetLambda21
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.roundRalneDexTabSheetLambda23

import app.ralnedex.HideSheetAction2
import app.ralnedex.HideSheetOnDismissCoroutine

import kotlinx.coroutines.launch

internal class SheetActionLambda(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val sheetState: androidx.compose.material3.SheetState,
    private val visibleState: androidx.compose.runtime.MutableState<Boolean>,
    private val actionIndex: Int
) : () -> Unit {
    /**
     * Launch returns at once, so the visibility call runs without waiting for the hide coroutine
     * to finish.
     */
    override fun invoke() {
        when (actionIndex) {
            0 -> {
                // Index 0 is the one ClubSheetContent uses for its dismiss.
                scope.launch(block = SheetHider(sheetState))
                gameUiLambda20(visibleState, false)
            }
            1 -> {
                scope.launch(block = HideSheetActionB(sheetState))
                gameUiLambda22(visibleState, false)
            }
            2 -> {
                scope.launch(block = HideSheetLambda2(sheetState))
                gameUiLambda24(visibleState, false)
            }
            3 -> {
                scope.launch(block = HideSheetAction2(sheetState))
                roundRalneDexTabSheetLambda21(visibleState, false)
            }
            else -> {
                scope.launch(block = HideSheetOnDismissCoroutine(sheetState))
                roundRalneDexTabSheetLambda23(visibleState, false)
            }
        }
    }
}
