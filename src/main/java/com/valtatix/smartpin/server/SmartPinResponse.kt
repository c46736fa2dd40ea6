/*
 * Serializable server reply holding a result code, a message, a count, and pins that default to
 * empty.
 */
package com.valtatix.smartpin.server

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SmartPinResponse(
    val result: Int,
    val message: String,
    @SerialName("data_count") val dataCount: Int,
    val data: List<ServerSmartPinInfo> = emptyList()
)
