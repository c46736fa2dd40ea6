/*
 * Builds updated shot data from a copy of shotList in which any entry matching both roundHoleIdx
 * and holeShotOrderNo of shotInfo is replaced by shotInfo. If nothing matches, the list is copied
 * unchanged. copy(updatedList) sets the first constructor property.
 */
package app.round.ui

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.calvoto.fyardage.support.datastore.RoundShotData
import com.valtatix.dorravel.serverlib.cache.RoundShotInfo

internal class RoundShotListUpdater(
    private val shotList: SnapshotStateList<RoundShotInfo>,
    private val shotInfo: RoundShotInfo,
) {
    suspend operator fun invoke(shotData: RoundShotData): RoundShotData {
        val updatedList = shotList.toList().map { shot ->
            if (shot.roundHoleIdx == shotInfo.roundHoleIdx && shot.holeShotOrderNo == shotInfo.holeShotOrderNo) {
                shotInfo
            } else {
                shot
            }
        }
        return shotData.copy(updatedList)
    }
}
