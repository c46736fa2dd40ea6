/*
 * Holds a diary photo reply for kotlinx.serialization; absent fields decode to their defaults, and
 * @Keep keeps shrinkers from removing the class.
 */
package com.valtatix.smartcaddie.serverlib.server.model.diary

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RecordDiaryPhotoResponse (
    var isButton: Boolean? = false,
    var holePhotoSeq: Long = 0,
    var imageUrl: String? = null
)
