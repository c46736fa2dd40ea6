/*
 * Holds a scorecard hole photo's sequence number and optional image URL.
 */
package com.valtatix.dorravel.serverlib.model.game.round.scorecard

import kotlinx.serialization.Serializable

/**
 * Default values let decoding succeed when either field is absent.
 */
@Serializable
data class HolePhoto(
    var holePhotoSeq: Long = 0,
    var imageUrl: String? = null,
)
