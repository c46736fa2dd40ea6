package com.valtatix.dorravel.serverlib.model.user

import com.valtatix.dorravel.serverlib.model.user.policy.PushPermitDto
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class LogInUserInfoWithoutClubs(
    var oauthProvider: Int? = 0, //oauth 공급자
    var profile: String? = null,        // 프로필 이미지
    var nickName: String? = null,    // 닉네임
    var usrId: String?= null,    // 메일
    var countryCode: String? = null,    // 국가
    var birthday: Long? = -1,        // 생일
    var gender: Int?=0,            // 성별
    var accountState: Int?=ACCOUNT_STATE_REGULAR_MEMBER,   // 회원 종류(0:일반, 1: 인비테이션, 2: 마커)
    var agreeAge14: String? = null,        // 만14세 이상 여부(Y:동의, N:미동의)
    var marketingPermit: String? = null,   //마케팅 정보 수신 동의(Y/N)
    var dormantYn: String? = null,         //휴면계정 전환 여부(Y/N)
    var passwordOver3Month: String? = null,  //비밀번호 3개월 이상 경과 여부(Y/N)
    var agreeYn: String? = null,            //최신버전 약관 동의 여부(Y/N)
    var pushPermits: List<PushPermitDto>? = listOf(), // 푸시 동의정보
    var hcp: Float? = 36f,     //핸디캡 초기값 36으로.
    var birthdayYmd: String? = ""
) {
    // 프로필 이미지 전체 URL (직렬화 제외)
    @Transient
    var profileFullUrl: String? = null

    fun getConvertNickName(): String {
        //닉네임이 없으면 email의 @ 앞부분으로 닉네임을 세팅
        var nickName = this.nickName
        if (nickName.isNullOrEmpty()) {
            try {
                // Without "@" the whole usrId is kept, and "a@b" gives "a". A null usrId throws
                // here and is caught, so the result falls back to "".
                nickName = usrId!!.split("@")[0]
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return nickName ?: ""
    }

    // PUSH 허용 여부
    fun getPushPermit(): String {
        var pushPermit = "N"
        // A null or empty list reports N. Otherwise only the first entry with pushType 1 decides,
        // and permitYn 1 means Y.
        if (!pushPermits.isNullOrEmpty()) {
            pushPermit =
                if (pushPermits?.firstOrNull { it.pushType == 1 }?.permitYn == 1) "Y" else "N"
        }
        return pushPermit
    }

    fun setPushPermit(pushYn: Boolean) {
        // A null list leaves everything unchanged. Only the first pushType 1 entry is updated, in
        // place.
        pushPermits
            ?.firstOrNull{it -> it.pushType == 1}
            ?.apply {
                this.permitYn = if(pushYn) 1 else 0
            }
    }

    /**
     * These values are the accountState codes, so they must match the codes listed beside that
     * field.
     */
    companion object {

        // 일반회원
        const val ACCOUNT_STATE_REGULAR_MEMBER = 0

        // 마커 회원
        const val ACCOUNT_STATE_MARKER_MEMBER = 2

        // 초대권 회원
        const val ACCOUNT_STATE_INVITATION_MEMBER = 1
    }
}
