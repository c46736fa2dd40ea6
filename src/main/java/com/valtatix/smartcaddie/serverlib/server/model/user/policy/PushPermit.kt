/*
 * Serializable push-permission record for a user, with permitYn defaulting to 0, pushType to 1,
 * and usrId to null.
 */
package com.valtatix.smartcaddie.serverlib.server.model.user.policy

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PushPermit(
    var permitYn: Int = 0,
    var pushType: Int = 1,
    val usrId: String? = null
)
