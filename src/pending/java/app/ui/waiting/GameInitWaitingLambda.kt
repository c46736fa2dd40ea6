/*
 * Wraps a call to one of two GameInitWaiting sheet composables as a (Composer, Int) function,
 * keeping the callback and the changed flags to pass on each time it runs.
 */
package app.ui.waiting

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.calvoto.fyardage.ui.screen.main.game.waiting.GameInitWaiting

// Restarts one of the waiting sheets on recomposition; kind 0 selects the first one.
class GameInitWaitingLambda(
    private val waiting: GameInitWaiting,
    private val callback: () -> Unit,
    private val changed: Int,
    private val kind: Int
) : ((Composer, Int) -> Unit) {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Any kind other than 0, such as 1 or -1, calls CourseSelectorSheet; the stored flags get
        // their lowest bit set before updateChangedFlags adjusts them.
        when (kind) {
            0 -> waiting.ClubSelectorSheet(callback, composer, updateChangedFlags(changed or 1))
            else -> waiting.CourseSelectorSheet(callback, composer, updateChangedFlags(changed or 1))
        }
    }
}
