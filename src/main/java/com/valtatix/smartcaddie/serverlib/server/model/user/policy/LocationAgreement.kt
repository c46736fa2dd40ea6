package com.valtatix.smartcaddie.serverlib.server.model.user.policy

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

// 위치정보 동의서
@Keep
@Serializable
data class LocationAgreement(
    var result: Int? = 0,
    var gfsSessionId: String? = null
)
