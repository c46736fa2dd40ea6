/*
 * Holds one push permission entry for kotlinx serialization; every field defaults to zero, and all
 * but regDate are nullable.
 */
package com.valtatix.dorravel.serverlib.model.user.policy

import kotlinx.serialization.Serializable

@Serializable
data class PushPermitDto(
    var pushPermitSeq: Int? = 0,
    var pushType: Int? = 0,
    var permitYn: Int? = 0,
    var regDate: Long = 0
)
