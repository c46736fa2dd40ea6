package com.valtatix.dorravel.serverlib.model.user.policy

import kotlinx.serialization.Serializable

/**
 * 마케팅 수신 동의 여부를 나타냅니다.
 *
 * @property marketingPermitYN 마케팅 수신 동의 여부 (Y: 동의, N: 거부)
 * @property usrId 사용자 ID
 */
@Serializable
data class MarketingPermit(
    var marketingPermitYN: String = "N",
    var usrId: String? = null,
)
