/*
 * Holds one course id, serialized under the name csid, defaulting to 0.
 */
package com.valtatix.gds.server.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Course(
    @SerialName("csid") val csId : Int = 0
)
