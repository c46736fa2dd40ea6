/*
 * Serializable map-download error with an optional message and code, both defaulting to null.
 */
package com.valtatix.dorravel.serverlib.model.golfcourse

import kotlinx.serialization.Serializable

@Serializable
data class MapDownloadError(
    var message: String? = null,
    var code: String? = null,
)
