/*
 * Holds mutable aggregate game statistics that kotlinx.serialization can encode and decode.
 */
package com.valtatix.dorravel.serverlib.model.game

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so fields missing from serialized input decode as zero.
 */
@Serializable
data class Statistics (
    var completeRoundCount: Int = 0,
    var bestScore: Int = 0,
    var avgScore: Float = 0f,
    var avgPuttingCount: Float = 0f,
    var avgGIR: Float = 0f
) {
    /**
     * Replaces the data class's generated format with braces around all five properties.
     */
    override fun toString(): String =
        "Statistics{completeRoundCount=$completeRoundCount, bestScore=$bestScore, avgScore=$avgScore, avgPuttingCount=$avgPuttingCount, avgGIR=$avgGIR}"
}
