/*
 * Serializable record whose serialized keys ccid, country_code and state_code map to camel-case
 * fields; every field has a default used when its key is absent.
 */
package com.valtatix.gds.server.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClubInfo(
    @SerialName("ccid")
    val ccId: Int = 0,
    @SerialName("country_code")
    val countryCode: Int = 0,
    @SerialName("state_code")
    val stateCode: Int = 0,
    val courses: List<Course> = mutableListOf()
)
