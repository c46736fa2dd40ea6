/*
 * Returns the given data with its scores replaced wholesale by the held list, not merged with
 * them.
 */
package app.ralnedex

import com.calvoto.fyardage.support.datastore.RoundScoreData
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo

class UpdateRoundScores(private val scores: List<RoundScoreInfo>) {
    suspend operator fun invoke(roundScoreData: RoundScoreData): RoundScoreData =
        roundScoreData.copy(scores = scores)
}
