/*
 * Starts hiding the sheet in scope and, without waiting for the hide to finish, passes false for
 * useGreenState through setGameUiFlag30.
 */
package app.round.ui

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.ui.screen.main.game.round.setGameUiFlag30
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HideSheetClickHandler(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val useGreenState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            hideSheetCoroutine(sheetState)
        }
        setGameUiFlag30(useGreenState, false)
    }
}
