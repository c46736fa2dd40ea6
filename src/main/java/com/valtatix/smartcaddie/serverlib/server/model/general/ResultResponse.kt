/*
 * Serializable success flag and message, open so other response types can extend it.
 */
package com.valtatix.smartcaddie.serverlib.server.model.general

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
open class ResultResponse(
    var result: Boolean = false,
    var message: String? = ""
)
