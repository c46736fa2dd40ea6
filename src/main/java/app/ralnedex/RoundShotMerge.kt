package app.ralnedex

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.calvoto.fyardage.support.datastore.RoundShotData
import com.valtatix.dorravel.serverlib.cache.RoundShotInfo

class RoundShotMerge (
    val shots: SnapshotStateList<RoundShotInfo>,
    val replacement: RoundShotInfo
) {
    // Swaps in the replacement for the shot with the same hole and shot order number.
    fun merge(shotData: RoundShotData) : RoundShotData {
        // Positions stay as in shots. Every entry matching both keys is replaced, and if none
        // matches the merged list equals the original.
        val roundShotsMerged = shots.toList().map {
            if (it.roundHoleIdx == replacement.roundHoleIdx &&
                it.holeShotOrderNo == replacement.holeShotOrderNo) {
                replacement
            } else {
                it
            }
        }
        return shotData.copy(roundShotsMerged)
    }
}
