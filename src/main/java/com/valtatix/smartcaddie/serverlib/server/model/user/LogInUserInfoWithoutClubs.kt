/*
 * Open model of a logged-in user's account fields. getConvertNickName and getPushPermit derive
 * string values from the stored fields, while setPushPermit changes the pushType 1 entry of
 * pushPermits in place, so a later getPushPermit reports the new setting.
 */
package com.valtatix.smartcaddie.serverlib.server.model.user

import androidx.annotation.Keep
import com.valtatix.smartcaddie.serverlib.server.model.user.policy.PushPermitDto
import kotlin.jvm.Transient

@Keep
open class LogInUserInfoWithoutClubs (
        var oauthProvider: Int? = 0,
        var profile: String? = null,
        var nickName: String? = null,
        var usrId: String? = null,
        var countryCode: String? = null,
        var birthday: Long? = -1,
        var gender: Int? = 0,
        var accountState: Int? = ACCOUNT_STATE_REGULAR_MEMBER,
        var agreeAge14: String? = null,
        var marketingPermit:String? = null,
        var dormantYn: String? = null,
        var passwordOver3Month: String? = null,
        var agreeYn: String? = null,
        var pushPermits: List<PushPermitDto>? = null,
        var hcp: Float? = 36f,
        var birthdayYmd: String? = "",
){
    /**
     * JVM transient, so serializers honoring transient fields skip this value.
     */
    @Transient
    var profileFullUrl: String? = null

    // Falls back to the part of usrId before '@' when no nickname is set
    fun getConvertNickName(): String {
        var ret = nickName
        if(ret.isNullOrEmpty()){
            try {
                ret = usrId!!.split("@")[0]
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        return ret ?: ""
    }

    fun getPushPermit():String{
        return if(pushPermits.isNullOrEmpty()){
            "N"
        }else{
            // first needs an entry with pushType 1 in a non-empty list; only permitYn 1 on it
            // gives Y.
            val item = pushPermits!!.first{
                (it.pushType == 1)
            }
            if(item.permitYn == 1)
                "Y"
            else
                "N"
        }
    }
    /**
     * A null list changes nothing; otherwise a pushType 1 entry must exist.
     */
    fun setPushPermit(pushYn: Boolean) {
        val item = pushPermits?.first{
            (it.pushType == 1)
        }
        item?.permitYn = if(pushYn) 1 else 0
    }

    companion object{
        const val ACCOUNT_STATE_REGULAR_MEMBER = 0
        const val ACCOUNT_STATE_INVITATION_MEMBER = 1
        const val ACCOUNT_STATE_MARKER_MEMBER = 2
    }

}//end class
