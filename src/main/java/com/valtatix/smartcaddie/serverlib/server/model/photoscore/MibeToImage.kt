/*
 * Serializable holder for one optional image URL, which defaults to null.
 */
package com.valtatix.smartcaddie.serverlib.server.model.photoscore

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class MibeToImage
    /**
     * JvmOverloads also gives Java callers a no-argument constructor.
     */
    @JvmOverloads
    constructor(
        var imageUrl: String? = null,
    )
