/*
 * Serializable response holding a nullable integer result, which defaults to 0.
 */
package com.valtatix.dorravel.serverlib.model.user.auth

import kotlinx.serialization.Serializable

@Serializable
data class ResetPasswordMailResponse(
    var result: Int? = 0
)
