/*
 * Describes one club record decoded from JSON, mapping keys such as ccid and rest_stime to Kotlin
 * properties; no field has a default and none is nullable, so a missing key or a null value fails
 * decoding.
 */
package com.valtatix.smartpin.server

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SmartPinClub(
    @SerialName("ccid")         val ccId: Int,
    @SerialName("clubname")     val clubName: String,
    @SerialName("dualgreen_yn") val dualGreenYN: String,
    @SerialName("use_yn")       val useYN: String,
    @SerialName("lat")          val latitude: Double,
    @SerialName("lng")          val longitude: Double,
    @SerialName("rest_stime")   val restStartHour: Int,
    @SerialName("rest_etime")   val restEndHour: Int,
    @SerialName("user_yn")      val uploadYN: String,
)
