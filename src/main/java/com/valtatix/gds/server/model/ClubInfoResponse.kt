/*
 * Serializable reply holding a result code, message and optional club, each with a default.
 */
package com.valtatix.gds.server.model

import kotlinx.serialization.Serializable

@Serializable
data class ClubInfoResponse(
    val result: Int = -1,
    val message: String = "",
    val club: ClubInfo? = null
)
