package com.valtatix.dorravel.serverlib.model.user.policy

// 위치정보 서비스 이용 동의

@kotlinx.serialization.Serializable
data class LocationAgreement(
    var result: Int? = 0,
    var gfsSessionId: String? = null,
)
