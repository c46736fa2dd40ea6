/*
 * Holds a serializable user record of account, profile, club and consent fields, and derives a
 * display nickname and a Y/N push flag from the pushPermits entry whose pushType is 1.
 */
package com.valtatix.dorravel.serverlib.model.user

import com.valtatix.dorravel.serverlib.model.golfclubrequest.ClubInfo
import com.valtatix.dorravel.serverlib.model.user.policy.PushPermitDto
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class UserInfo(
    var clubs: List<ClubInfo>? = listOf(),
    var oauthProvider: Int? = 0,
    var profile: String? = null,
    var nickName: String? = null,
    var usrId: String, //회원 이메일주소
    var decaUUid: String? = null,
    var countryCode: String? = null,
    var birthday: Long? = -1,     // 생년월일
    var gender: Int? = 0,
    var accountState: Int? = 0,
    var agreeAge14: String? = null,
    var marketingPermit: String? = null,
    var dormantYn: String? = null,
    var passwordOver3Month: String? = null,
    var agreeYn: String? = null,
    var pushPermits: List<PushPermitDto>? = null,
    var hcp:Float? = 36f,
    var birthdayYmd:String? = ""

    ) {
    /**
     * Transient, so it is skipped on encoding and is null after decoding until set again.
     */
    @Transient var profileFullUrl: String? = null

    /**
     * With an empty nickName, the part of usrId before the first '@' is used; a usrId without '@'
     * comes back whole.
     */
    fun getConvertNickName(): String{
        if(nickName.isNullOrEmpty()){
            try {
                return usrId.split("@")[0]
            } catch (ex:Exception){
                ex.printStackTrace()
            }
        }

        return nickName ?: ""
    }

    val pushPermit: String
        get() {
            if(pushPermits.isNullOrEmpty()) return "N"

            // A list without a pushType 1 entry also reads as not permitted.
            val pushPermitDto = pushPermits!!.firstOrNull { it.pushType == 1 }
            return if( pushPermitDto?.permitYn == 1) "Y" else "N"

        }

    /**
     * Only changes an existing pushType 1 entry in place; with no such entry nothing is added, so
     * pushPermit stays "N".
     */
    fun setPushPermit(pushYn: Boolean){
        val pushPermitDto = pushPermits?.firstOrNull { it.pushType == 1  }
        pushPermitDto?.permitYn = if( pushYn) 1 else 0

    }

    companion object {
        /**
         * Values for accountState, whose default is 0.
         */
        const val ACCOUNT_STATE_REGULAR_MEMBER = 0
        const val ACCOUNT_STATE_INVITATION_MEMBER = 1
        const val ACCOUNT_STATE_MARKER_MEMBER = 2
    }
}
