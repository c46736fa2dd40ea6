package com.valtatix.dorravel.serverlib.model.game.round

import kotlinx.serialization.Serializable

/**
 * A missing field takes its default, but an explicit JSON null still decodes as null.
 */
@Serializable
data class RoundMember(
    // 라운딩 멤버 시퀀스
    var roundMemberSeq: Int? = 0,
    // 스코어
    var gross: Int? = 0,
    // 초대 메세지
    var inviteMessage: String? = null,
    // 닉네임
    var nickName: String? = null,
    // 유저 아이디
    var usrId: String? = null,
    // 프로필 이미지
    var profile: String? = null,
    // 유저 상태값
    var usrState: Int? = 0
)
