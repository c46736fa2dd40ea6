/*
 * Serializable data holder for photo-scoring availability: a nullable count, message and link URL.
 */
package com.valtatix.smartcaddie.serverlib.server.model.photoscore

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PhotoScoringAvaliable(
    var possbileCnt: Int? = 0,
    var message: String? = null,
    var linkUrl: String? = null
)
