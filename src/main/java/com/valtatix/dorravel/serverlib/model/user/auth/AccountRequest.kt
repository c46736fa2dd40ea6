/*
 * Holds the serializable fields of an account request; userId is written under the key usrId, and
 * every field is nullable with a default.
 */
package com.valtatix.dorravel.serverlib.model.user.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AccountRequest(
    @SerialName("usrId")
    var userId: String? = null,
    var password: String? = null,
    var oauthProvider: Int? = PROVIDER_EMAIL,
    var oauthKey: String? = null,
    var agreeYn: String? = null,
    var agreeAge14: String? = null,
    var markerNo: String? = null) {

    /**
     * Integer codes for oauthProvider; email, 0, is the default.
     */
    companion object {
        const val PROVIDER_EMAIL = 0
        const val PROVIDER_GOOGLE = 1
        const val PROVIDER_FACEBOOK = 2
        const val PROVIDER_GOOGLE_NATIVE = 3
    }
}
