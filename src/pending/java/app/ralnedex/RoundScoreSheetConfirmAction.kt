/*
 * Makes a confirm callback that starts hiding a sheet, runs the caller's onConfirm and hands the
 * sheet flag false.
 */
package app.ralnedex

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.setRoundScoreTabSheetLambda4
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RoundScoreSheetConfirmAction(
    private val scope: CoroutineScope,
    private val onConfirm: () -> Unit,
    private val sheetState: SheetState,
    private val showSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // launch returns at once, so onConfirm and the flag hand-off run before hide finishes.
        scope.launch { sheetState.hide() }
        onConfirm()
        setRoundScoreTabSheetLambda4(showSheet, false)
    }
}
