/*
 * Persisted list of score records, with lookup by round hole index.
 */
package com.calvoto.fyardage.support.datastore

import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo
import kotlinx.serialization.Serializable

@Serializable
data class RoundScoreData(
    val scoreList: List<RoundScoreInfo> = emptyList(),
) {
    fun getRoundHoleScoreInfo(roundHoleIndex: Int): RoundScoreInfo? {
        // The first match in list order wins, and no match returns null.
        return scoreList.firstOrNull { it.roundHoleIdx == roundHoleIndex }
    }
}
