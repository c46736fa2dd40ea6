/*
 * Serializable request body carrying a new password and the usrId it applies to.
 */
package com.valtatix.smartcaddie.serverlib.server.model.user.policy

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
class UpdatePassword {
    var password: String? = null // new password
    var usrId: String? = null
}
