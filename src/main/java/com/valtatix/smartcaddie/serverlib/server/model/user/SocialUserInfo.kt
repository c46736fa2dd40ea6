/*
 * Mutable serializable record with a success flag that starts true, plus nullable strings for
 * identity, profile and message.
 */
package com.valtatix.smartcaddie.serverlib.server.model.user

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
class SocialUserInfo {
    // The setter is exposed to Java as setResult
    @set:JvmName("setResult")
    var isSuccess = true
    /**
     * Every string field starts null and is set after construction, because the class has no
     * constructor taking them.
     */
    var id: String? = null
    var token: String? = null
    var email: String? = null
    var name: String? = null
    var userProfileUrl: String? = null
    var birthday: String? = null
    var message: String? = null
    var gender: String? = null

    /**
     * Lists every field, quoting the string values, so an unset field prints as 'null' inside
     * quotes.
     */
    override fun toString(): String {
        return "SocialUserInfo{isSuccess=$isSuccess, id='$id', token='$token', email='$email', name='$name', " +
                "userProfileUrl='$userProfileUrl', birthday='$birthday', message='$message', gender='$gender'}"
    }
}
