/*
 * Serializable holder for a single image URL, null when absent from input.
 */
package com.valtatix.dorravel.serverlib.model.photoscore

import kotlinx.serialization.Serializable

@Serializable
data class MibeToImage(
    var imageUrl: String? = null
)
