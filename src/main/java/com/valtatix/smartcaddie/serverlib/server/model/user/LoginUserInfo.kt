/*
 * Holds a signed-in user's account data for kotlinx.serialization, with every field optional and
 * defaulted so that absent keys still decode. Push permission is stored as the pushPermits entry
 * whose pushType is 1, read as "Y"/"N" and written as 1/0 by the two push methods.
 */
package com.valtatix.smartcaddie.serverlib.server.model.user

import androidx.annotation.Keep
import com.valtatix.smartcaddie.serverlib.server.model.golfclubrequest.ClubInfo
import com.valtatix.smartcaddie.serverlib.server.model.user.policy.PushPermitDto
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@Keep
data class LoginUserInfo(
    var clubs: List<ClubInfo>? = null,
    var oauthProvider: Int? = 0,
    var profile: String? = null,
    var nickName: String? = null,
    var usrId: String? = null,
    var countryCode: String? = null,
    var birthday: Long? = -1,
    var gender: Int? = 0,
    var accountState: Int? = ACCOUNT_STATE_REGULAR_MEMBER,
    var agreeAge14: String? = null,
    var marketingPermit: String? = null,
    var dormantYn: String? = null,
    var passwordOver3Month: String? = null,
    var agreeYn: String? = null,
    var pushPermits: List<PushPermitDto>? = null,
    var hcp: Float? = 36f,
    var birthdayYmd: String? = ""
) {
    companion object {
        @Suppress("ConstPropertyName")
        const val ACCOUNT_STATE_REGULAR_MEMBER = 0

        @Suppress("ConstPropertyName")
        const val ACCOUNT_STATE_INVITATION_MEMBER = 1

        @Suppress("ConstPropertyName")
        const val ACCOUNT_STATE_MARKER_MEMBER = 2
    }

    // Falls back to the part of usrId before "@" when no nickname is set
    val convertNickName: String
        get() {
            if (nickName.isNullOrEmpty()) {
                try {
                    return usrId!!.split("@")[0]
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return nickName?:""
        }

    @Transient
    var profileFullUrl: String? = null

    fun getPushPermit(): String {
        // An empty or null list reads as "N", and so does a list without pushType 1.
        return if (pushPermits.isNullOrEmpty())
            "N"
        else
            if (pushPermits!!.firstOrNull { it.pushType == 1 }?.permitYn == 1) "Y" else "N"
    }

    /**
     * Mutates the matching entry in place rather than building a new list.
     */
    fun setPushPermit(pushYn: Boolean): Unit {
        val value = if (pushYn) 1 else 0
        // Null pushPermits, or a list without pushType 1, makes this a no-op.
        pushPermits?.firstOrNull { it.pushType == 1 }?.apply { permitYn = value }
    }
}
