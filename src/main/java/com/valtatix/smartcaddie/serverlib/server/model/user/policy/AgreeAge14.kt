package com.valtatix.smartcaddie.serverlib.server.model.user.policy

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/************** 14세 이상 만 동의 여부 *******************/
@Keep
@Serializable
data class AgreeAge14(
    var agreeAge14: String? = null,
    var usrId: String? = null
)
