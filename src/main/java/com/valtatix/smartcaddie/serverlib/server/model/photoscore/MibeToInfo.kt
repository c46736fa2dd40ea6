package com.valtatix.smartcaddie.serverlib.server.model.photoscore

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys absent from the JSON decode as 0 or null instead of failing.
 */
@Serializable
data class MibeToInfo(
    var requestSeq: Long = 0, // 요청번호
    var roundDate: Long = 0, // 라운드 날짜
    var telradexSeq: Int = 0, // 골프장 번호
    var gcName: String? = null, // 골프장 이름
    var teeName: String? = null, // 티 이름
    var scorecardUserName: String? = null, // 스코어카드 등록 유저 이름
    var scorecardImageUrl1: String? = null, // 스코어카드 이미지
    var scorecardImageUrl2: String? = null, // 스코어카드 이미지
    var recallType: Int = 0
)
