/*
 * Deletes a span of round shots by order number from a copy of the list, renumbers later shots,
 * saves the result in the background and closes the dialog.
 */
package app.round.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.calvoto.fyardage.support.datastore.onRoundShotData
import com.calvoto.fyardage.ui.screen.main.game.round.setShowDialog
import com.valtatix.dorravel.serverlib.cache.RoundShotInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RemoveRoundShotsHandler(
    private val shotList: SnapshotStateList<RoundShotInfo>,
    private val context: Context,
    private val showDialogState: MutableState<Boolean>,
) : (Int, Int) -> Unit {
    override fun invoke(from: Int, to: Int) {
        shotList.toMutableList()
            .also { buffer ->
                buffer.removeIf { it.roundShotOrderNo in from .. to }
                // Later shots get shiftOrderNum with the removed count, which is 3 in that
                // example.
                buffer.replaceAll { if (it.roundShotOrderNo > to) it.shiftOrderNum(to - from + 1) else it }
            }
            .let { final ->
                // Persist the edited shot list in the background
                CoroutineScope(Dispatchers.IO).launch {
                    context.onRoundShotData.updateData {
                        it.copy(final)
                    }
                }
            }
        setShowDialog(showDialogState, false)
    }
}
