/*
 * Serializable entry holding a sequence number and an optional image URL.
 */
package com.valtatix.dorravel.serverlib.model.game.record

import kotlinx.serialization.Serializable

@Serializable
data class RecordPhoto(
    var holePhotoSeq : Long = 0,
    var imageUrl: String? = null,
)
