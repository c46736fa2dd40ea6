package com.valtatix.dorravel.serverlib.model.user.policy

import kotlinx.serialization.Serializable

/**
 * 푸시 알림 수신 설정을 나타냅니다.
 *
 * @property permitYn 푸시 알림 수신 동의 여부
 * @property pushType 푸시 알림 유형
 * @property usrId 사용자 ID
 */
@Serializable
data class PushPermit(
    var permitYn: Int = 0,
    var pushType: Int = 1,
    val usrId: String? = null
)
