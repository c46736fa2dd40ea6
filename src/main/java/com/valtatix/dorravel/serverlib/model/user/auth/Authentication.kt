package com.valtatix.dorravel.serverlib.model.user.auth

import androidx.annotation.Keep
import com.valtatix.dorravel.serverlib.model.user.SocialUserInfo
import kotlinx.serialization.Serializable

/**
 * The server's answer to a sign-in or sign-up: result code, session id and account flags (the
 * smartcaddie model's fields). GbService.login accepts results 1 and 2, signUp 2 and 3.
 */
@Keep
@Serializable
data class Authentication(
    var result: Int? = -1,
    var gfsSessionId: String? = null,
    var nickName: String? = null,
    var failCnt: Int? = 0,
    var agreeAge14: String? = null,
    var passwordOver3Month: String? = null,
    var agreeYn: String? = null,
    var marketingPermit: String? = null,
    var dormantYn: String? = null,
    var usrId: String = "",
    var socialUserInfo: SocialUserInfo? = null,
)
