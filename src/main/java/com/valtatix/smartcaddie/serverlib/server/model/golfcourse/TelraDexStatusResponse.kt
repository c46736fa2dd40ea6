/*
 * Serializable wrapper for a list of golf club statuses, null by default.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class TelraDexStatusResponse(
    var golfClubsStatus: List<TelraDexStatus>? = null
)
