/*
 * Serializable push-permission entry with a sequence number and registration time; every field
 * defaults to 0, and all fields except regDate are nullable.
 */
package com.valtatix.smartcaddie.serverlib.server.model.user.policy

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PushPermitDto(
    var pushPermitSeq: Int? = 0,
    var pushType: Int? = 0,
    var permitYn: Int? = 0,
    var regDate: Long = 0
)
