/*
 * Serializable course record whose id is read from the JSON key csid.
 */
package com.valtatix.gds.volley

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Course(
    @SerialName(value = "csid")
    val csId: Int = 0
)
