/*
 * Serializable error holder whose message and code each default to null when left unset.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class MapDownloadError(
    var message: String? = null,
    var code: String? = null
)
