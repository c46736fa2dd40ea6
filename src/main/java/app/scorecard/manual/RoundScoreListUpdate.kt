/*
 * DataStore transform that copies roundScore, setting its first constructor property to only the
 * RoundScoreInfo elements of scores. Nulls and other types are dropped.
 */
package app.scorecard.manual

import com.calvoto.fyardage.support.datastore.RoundScoreData
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo

class RoundScoreListUpdate(
    private val scores: List<Any?>
) : suspend (RoundScoreData) -> RoundScoreData {
    override suspend fun invoke(roundScore: RoundScoreData): RoundScoreData {
        return roundScore.copy(scores.filterIsInstance<RoundScoreInfo>())
    }
}
