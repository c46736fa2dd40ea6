/*
 * Decoded club list reply: JSON data_count maps to dataCount, and missing data becomes an empty
 * list.
 */
package com.valtatix.smartpin.server

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SmartPinClubResponse(
    val result: String,
    val message: String,
    @SerialName("data_count")
    val dataCount: Int,
    val data: List<SmartPinClub> = listOf()
)
