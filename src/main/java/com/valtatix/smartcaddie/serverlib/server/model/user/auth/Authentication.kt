/*
 * Holds a login response as a serializable data class whose result code drives the isSuccess and
 * isSignUp checks, while the other fields carry session, nickname, consent and account flags as
 * they were received.
 */
package com.valtatix.smartcaddie.serverlib.server.model.user.auth

import androidx.annotation.Keep
import com.valtatix.smartcaddie.serverlib.server.model.user.SocialUserInfo
import kotlinx.serialization.Serializable

/**
 * Keep stops Android code shrinking from removing or renaming the class, and Serializable has
 * kotlinx generate its serializer.
 */
@Keep
@Serializable
data class Authentication(
    var result: Int? = -1,
    var gfsSessionId: String? = null,
    var nickName: String? = null,
    var failCnt: Int? = 0,
    var agreeAge14:String? = null,
    var passwordOver3Month: String? = null,
    var agreeYn: String? = null,
    var marketingPermit: String? = null,
    var dormantYn: String? = null,
    var linkCalvotoIdFlag: Boolean? = null,
    var agreeCalvotoIdFlag: Boolean? = null,

    var calvotoAgreeLink: String? = null
){
    // Serialized, but outside equals/hashCode/copy
    var usrId: String = ""
    var socialUserInfo: SocialUserInfo? = null

    /**
     * Leaves out nickName, usrId and socialUserInfo; booleans print quoted, as
     * linkCalvotoIdFlag='true', and null fields print as null.
     */
    override fun toString(): String {
        // Inside apply the receiver is the StringBuilder, so each field is read through
        // this@Authentication.
        return StringBuilder().apply {
            append("Authentication{")
            append(", result=").append(this@Authentication.result)
            append(", gfsSessionId='").append(this@Authentication.gfsSessionId).append('\'')

            append(", failCnt=").append(this@Authentication.failCnt)
            append(", agreeAge14='").append(this@Authentication.agreeAge14).append('\'')
            append(", passwordOver3Month='").append(this@Authentication.passwordOver3Month).append('\'')
            append(", agreeYn='").append(this@Authentication.agreeYn).append('\'')
            append(", marketingPermit='").append(this@Authentication.marketingPermit).append('\'')
            append(", dormantYn='").append(this@Authentication.dormantYn).append('\'')

            // Boolean? values go through append(Any?), so they print as true, false or null.
            append(", linkCalvotoIdFlag='").append(this@Authentication.linkCalvotoIdFlag).append('\'')
            append(", agreeCalvotoIdFlag='").append(this@Authentication.agreeCalvotoIdFlag).append('\'')
            append(", calvotoAgreeLink='").append(this@Authentication.calvotoAgreeLink)
            append('}')
        }.toString()
    }

    // Result code 3: the user still has to sign up
    val isSignUp: Boolean
        get() {

            // A null result compares unequal to 3, so it gives false rather than throwing.
            return result == 3

        }

    // Result codes 1, 2 and 3 count as a successful authentication
    val isSuccess: Boolean
        get() {
            // With the default of -1, or with null, this is false; a result of 2 gives true while
            // isSignUp stays false.
            return result == 1 || result == 2 || result == 3
        }

}
