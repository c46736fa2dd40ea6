/*
 * Holds serializable, mutable holeNasmoSeq and optional image and movie URLs; because every field
 * has a default, input without them still decodes.
 */
package com.valtatix.dorravel.serverlib.model.game.round.scorecard

import kotlinx.serialization.Serializable

@Serializable
data class ScoreCardNasmo(
    var holeNasmoSeq: Long = 0L,
    var imageUrl: String? = null,
    var movieUrl: String? = null,
)
