/*
 * Builds a copy of the round data, passing scores as its first constructor property.
 */
package app.round.ui

import com.calvoto.fyardage.support.datastore.RoundScoreData
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo

suspend fun RoundScoreCopier(data: RoundScoreData, scores: List<RoundScoreInfo>): RoundScoreData {
    return data.copy(scores)
}
