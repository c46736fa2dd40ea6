/*
 * Holds the account fields of an auth request as JSON, with the user id written as "usrId" by both
 * Moshi and kotlinx.serialization.
 */
package com.valtatix.smartcaddie.serverlib.server.model.user.auth

import androidx.annotation.Keep
import com.squareup.moshi.Json
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class AccountRequest(
    @Json(name = "usrId")
    @SerialName("usrId")
    var userId: String? = null,
    var password: String? = null,
    var oauthProvider: Int? = PROVIDER_EMAIL,
    var oauthKey: String? = null,
    var agreeYn: String? = null,
    var agreeAge14: String? = null,
    var markerNo: String? = null // 마커번호
) {
    /**
     * Integer codes for oauthProvider, which defaults to 0 (email).
     */
    companion object {
        const val PROVIDER_EMAIL = 0
        const val PROVIDER_GOOGLE = 1
        const val PROVIDER_FACEBOOK = 2
        const val PROVIDER_GOOGLE_NATIVE = 3
    }
}
