/*
 * Serializable photo-scoring availability data, where possbileCnt defaults to 0 and message and
 * linkUrl default to null when absent.
 */
package com.valtatix.dorravel.serverlib.model.photoscore

import kotlinx.serialization.Serializable

@Serializable
data class PhotoScoringAvaliable(
    var possbileCnt : Int? = 0,
    var message     : String? = null,
    var linkUrl     : String? = null
)
