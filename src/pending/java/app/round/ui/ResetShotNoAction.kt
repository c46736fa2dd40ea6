/*
 * Clears the handled shot number by setting it to -1, logging the change at debug level first.
 */
package app.round.ui

import androidx.compose.runtime.MutableIntState
import com.calvoto.fyardage.ui.screen.main.game.round.setHandleShotNo
import timber.log.Timber

internal class ResetShotNoAction(
    private val handleShotNoState: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        Timber.d("handleShotNo = -1")
        setHandleShotNo(handleShotNoState, -1)
    }
}
