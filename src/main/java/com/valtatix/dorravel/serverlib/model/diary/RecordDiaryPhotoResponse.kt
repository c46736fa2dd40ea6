/*
 * Kotlinx-serializable item holding holePhotoSeq, imageUrl and nullable isButton, each defaulted.
 */
package com.valtatix.dorravel.serverlib.model.diary

import kotlinx.serialization.Serializable

@Serializable
data class RecordDiaryPhotoResponse(
    var isButton: Boolean? = false,
    var holePhotoSeq: Long = 0L,
    var imageUrl: String? = null
)
