/*
 * Serializable payload that carries only a nullable usrId, which is null by default.
 */
package com.valtatix.smartcaddie.serverlib.server.model.user.policy

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ResetDormant(
    var usrId: String? = null,
)
