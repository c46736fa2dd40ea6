package com.valtatix.dorravel.serverlib.model.user

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * A social account's profile as the sign-in provider hands it over (the smartcaddie model's fields).
 */
@Keep
@Serializable
class SocialUserInfo {
    var isSuccess = true
    var id: String? = null
    var token: String? = null
    var email: String? = null
    var name: String? = null
    var userProfileUrl: String? = null
    var birthday: String? = null
    var message: String? = null
    var gender: String? = null
}
