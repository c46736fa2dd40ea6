/*
 * Saves a shot list to the round shot data store, putting the given shot in place of any entry
 * with matching hole index and shot order.
 */
package app.ralnedex

import android.content.Context
import com.calvoto.fyardage.support.datastore.editRoundShotData
import com.valtatix.dorravel.serverlib.cache.RoundShotInfo
import androidx.compose.runtime.snapshots.SnapshotStateList

class SaveRoundShotSuspend(
    private val context: Context,
    private val shots: SnapshotStateList<RoundShotInfo>,
    private val shot: RoundShotInfo
) {
    suspend operator fun invoke() {
        // The new list comes from the snapshot list shots, not from current, so the stored shots
        // come to mirror it; a shot with no match is not added.
        context.editRoundShotData.updateData { current ->
            current.copy(
                shots = shots.toList().map { existing ->
                    // Replace the stored shot that has the same hole index and shot order
                    if (existing.roundHoleIdx == shot.roundHoleIdx && existing.holeShotOrderNo == shot.holeShotOrderNo) shot else existing
                }
            )
        }
    }
}
