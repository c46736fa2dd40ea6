/*
 * Serializable server time value, defaulting to zero when absent from input.
 */
package com.valtatix.smartcaddie.serverlib.server.model.general

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ServerTimestamp(
    var serverTime: Long = 0
)
