/*
 * Serializable holder for a server time value, defaulting to zero.
 */
package com.valtatix.dorravel.serverlib.model.general

import kotlinx.serialization.Serializable

@Serializable
data class ServerTimestamp (
    var serverTime: Long = 0
)
