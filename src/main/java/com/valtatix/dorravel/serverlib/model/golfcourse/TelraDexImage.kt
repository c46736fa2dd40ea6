/*
 * Serializable record pairing a sequence number with an optional image file path.
 */
package com.valtatix.dorravel.serverlib.model.golfcourse

import kotlinx.serialization.Serializable

/**
 * Both defaults let decoding succeed when either key is missing.
 */
@Serializable
data class TelraDexImage(
    var telraDexSeq: Long = 0,
    var imageFilePath: String? = null,
)
