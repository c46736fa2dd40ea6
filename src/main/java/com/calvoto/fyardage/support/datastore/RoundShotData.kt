/*
 * Persisted list of shot records, with a per-hole lookup ordered by shot number.
 */
package com.calvoto.fyardage.support.datastore

import com.valtatix.dorravel.serverlib.cache.RoundShotInfo
import kotlinx.serialization.Serializable

@Serializable
data class RoundShotData(
    val shotList: List<RoundShotInfo> = emptyList(),
) {
    fun getRoundHoleShotInfo(roundHoleIndex: Int): List<RoundShotInfo> {
        // No match gives an empty list; the stable sort keeps list order for equal shot numbers.
        return shotList
            .filter { it.roundHoleIdx == roundHoleIndex }
            .sortedBy { it.holeShotOrderNo }
    }
}
