/*
 * Result flag and optional message, defaulting to false and empty when omitted.
 */
package com.valtatix.dorravel.serverlib.model.general

import kotlinx.serialization.Serializable

@Serializable
data class ResultResponse(
    var result: Boolean = false, var message: String? = ""
)
