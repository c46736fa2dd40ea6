/*
 * Serializable holder of a sequence number with optional image and movie URLs.
 */
package com.valtatix.dorravel.serverlib.model.game.record

import kotlinx.serialization.Serializable

@Serializable
data class RecordNasmo(
    var holeNasmoSeq : Long = 0,
    var imageUrl: String? = null,
    var movieUrl: String? = null,
)
