/*
 * Holds one scorecard photo submission as a serializable record: the round date timestamp, golf
 * course identifier and name, tee name, uploader name, up to two scorecard image URLs and the
 * round partner list.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game

import androidx.annotation.Keep
import com.valtatix.smartcaddie.serverlib.server.model.game.round.RoundPartner
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding tolerates absent keys; requestSeq falls back to -1, while
 * the other numbers fall back to 0.
 */
@Keep
@Serializable
data class PhotoScore(
    var requestSeq               : Long          = -1,
    var roundDate               : Long          = 0, //라운드날짜 타임스탬프
    var telradexSeq             : Long          = 0, //골프장식별자
    var gcName                  : String?       = null, //골프장명
    var teeName                 : String?       = null, //티명(Name)
    var scorecardUserName       : String?       = null, //스코어카드올린유저명
    var scorecardImageUrl1      : String?       = null, //스코어카드이미지
    var scorecardImageUrl2      : String?       = null, //스코어카드이미지
    var roundPartnerList        : List<RoundPartner>? = null             //조원리스트
) {
}
