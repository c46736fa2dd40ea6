package app.ralnedex

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.common.HoleShotMatcher
import app.filter.TransformPredicate
import app.round.ui.ShotOrderShifter
import com.calvoto.fyardage.support.datastore.RoundShotData
import com.calvoto.fyardage.support.datastore.editRoundShotData
import com.valtatix.dorravel.serverlib.cache.RoundShotInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shot removal handler of the round hole map tab sheet:
 * Removes a shot by hole index and order no from the shots list, shifts the remaining shots,
 * persists the list, and closes the sheet.
 */
internal class RemoveShotAndSaveLambda(
    private val shots: SnapshotStateList<RoundShotInfo>,
    private val context: Context,
    private val sheetOpen: MutableState<Boolean>,
) : Function2<Int, Int, Unit> {
    override fun invoke(holeIdx: Int, orderNo: Int) {
        // Edits a copy, so the shots list itself is not changed here; only the persisted data
        // receives the removal.
        val mutableList = shots.toMutableList()
        mutableList.removeIf(TransformPredicate(6, HoleShotMatcher(holeIdx, orderNo, 5)))
        // Order numbers are shifted after removal, so the removed shot is never shifted itself.
        mutableList.replaceAll(ShotOrderShifter(holeIdx, orderNo, 1))
        // The sheet closes before this write finishes; nothing here waits for the result or
        // observes a failure.
        CoroutineScope(Dispatchers.IO).launch {
            context.editRoundShotData.updateData { RoundShotData(mutableList) }
        }
        sheetOpen.value = false
    }
}
