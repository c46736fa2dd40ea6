/*
 * Holds stored session values; empty strings and null mark absent data.
 */
package com.valtatix.dorravel.serverlib.support.datastore

import kotlinx.serialization.Serializable

@Serializable
data class AuthInfo(
    val gfsSessionIdIv: String = "",
    val gfsSessionId: String = "",
    val loginUserId: String? = null
)
