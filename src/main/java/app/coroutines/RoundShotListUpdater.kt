/*
 * Returns a copy of the RoundShotData with shotList replaced by the held shots, not merged; other
 * fields keep their values.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.RoundShotData
import com.valtatix.dorravel.serverlib.cache.RoundShotInfo

class RoundShotListUpdater(
    private val shots: List<RoundShotInfo>
) {
    fun update(shotData: RoundShotData): RoundShotData {
        return shotData.copy(
            shotList = shots
        )
    }
}
