/*
 * JSON reply holding a result code, a message and an optional club, with missing fields defaulted.
 */
package com.valtatix.gds.volley

import kotlinx.serialization.Serializable

@Serializable
data class ClubInfoResponse(
    val result: Int = -1,
    val message: String = "",
    val club: ClubInfo? = null
)
