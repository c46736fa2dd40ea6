/*
 * Replaces the stored shot data with a new value that holds only the given shots; the current
 * value passed in is never read.
 */
package app.round.ui

import com.calvoto.fyardage.support.datastore.RoundShotData
import com.valtatix.dorravel.serverlib.cache.RoundShotInfo

class RoundShotDataBuilder(val shots: List<RoundShotInfo>): suspend (RoundShotData) -> RoundShotData {
    override suspend fun invoke(current: RoundShotData): RoundShotData {
        return RoundShotData(
            round_shots = shots
        )
    }
}
