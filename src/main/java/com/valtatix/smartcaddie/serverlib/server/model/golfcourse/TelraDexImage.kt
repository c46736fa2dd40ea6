/*
 * Serializable pair of a telraDexSeq and an optional imageFilePath, defaulting to zero and null.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class TelraDexImage(
    var telraDexSeq: Long = 0,
    var imageFilePath: String? = null
)
