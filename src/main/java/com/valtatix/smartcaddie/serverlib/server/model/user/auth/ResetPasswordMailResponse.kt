package com.valtatix.smartcaddie.serverlib.server.model.user.auth

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/*********** 비밀번호 업데이트 **********/
@Keep
@Serializable
class ResetPasswordMailResponse(
    var result: Int? = 0

)
