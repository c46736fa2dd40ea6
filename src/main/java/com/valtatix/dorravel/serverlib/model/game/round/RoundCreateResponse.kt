package com.valtatix.dorravel.serverlib.model.game.round

import kotlinx.serialization.Serializable

/**
 * Both fields default to 0, so a reply missing either still decodes.
 */
@Serializable
data class RoundCreateResponse(
    // 생성한 라운드 시퀀스
    var roundSeq: Long = 0,
    // 생성한 라운드 멤버 시퀀스
    var roundMemberSeq: Long = 0
)
