/*
 * Carries one nullable usrId for kotlinx serialization; it is null when not set.
 */
package com.valtatix.dorravel.serverlib.model.user.policy

import kotlinx.serialization.Serializable

@Serializable
data class ResetDormant(
    var usrId: String? = null
)
