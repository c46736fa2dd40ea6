/*
 * Serializable holder for a nullable list of TelraDexStatus entries.
 */
package com.valtatix.dorravel.serverlib.model.golfcourse

import kotlinx.serialization.Serializable

/**
 * The null default means a missing golfClubsStatus field decodes to null, not empty.
 */
@Serializable
data class TelraDexStatusResponse(
    var golfClubsStatus: List<TelraDexStatus>? = null
)
