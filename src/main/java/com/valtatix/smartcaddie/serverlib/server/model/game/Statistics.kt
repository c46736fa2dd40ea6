/*
 * Holds aggregate round statistics as a mutable serializable record whose zero defaults let it be
 * constructed or decoded with fields absent.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Statistics(
    var completeRoundCount: Int = 0,
    var bestScore: Int = 0,
    var avgScore: Float = 0f,
    var avgPuttingCount: Float = 0f,
    var avgGIR: Float = 0f,
) {
    /**
     * Replaces the generated data-class text with a braces format that lists all five fields in
     * declaration order.
     */
    override fun toString(): String {
        return "Statistics{completeRoundCount=$completeRoundCount, bestScore=$bestScore, avgScore=$avgScore, " +
            "avgPuttingCount=$avgPuttingCount, avgGIR=$avgGIR}"
    }
}
