package com.valtatix.dorravel.serverlib.model.user.policy

// 만 14세 이상 이용 동의

@kotlinx.serialization.Serializable
data class AgreeAge14(
    var agreeAge14: String? = null,
    var usrId: String? = null,
)
