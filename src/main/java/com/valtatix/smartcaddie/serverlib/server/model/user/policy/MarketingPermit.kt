package com.valtatix.smartcaddie.serverlib.server.model.user.policy

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/*************** 마케팅 정보 수신 동의 *************************/
@Keep
@Serializable
data class MarketingPermit(
    var marketingPermitYN: String = "N",
    var usrId: String? = null,

    )
