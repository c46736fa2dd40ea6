package com.calvoto.socialauth.api.response;

import com.calvoto.socialauth.object.SocialUserInfo;

/**
 * 소셜 인증 또는 골프존 인증할때 사용하는 사용자 정보
 */
public class Authentication {
    public String type;

    // NOTE: 소셜 인증에 성공한 경우만 해당 객체 저장
    public SocialUserInfo socialUserInfo;
    public String nickName;
    public String usrId = "";

    // NOTE: 골프존 정보 인증하면 받아지 값들
    public int result = -1; // 1, 2, 3 인증 성공 (3: 회원가입)
    public String gfsSessionId;
    public int failCnt; // 비밀번호 입력회수
    public String agreeAge14; //만 14세 이상 동의 여부
    public String passwordOver3Month; // 비밀번호 3개월 경과 여부
    public String agreeYn; //약관 동의 여부
    public String marketingPermit; //마케팅 수신 동의 여부
    public String dormantYn;//휴면계정 여부
    public String linkCalvotoIdFlag;
    public String agreeCalvotoIdFlag;
    public String calvotoAgreeLink;

    public boolean isFailedAuthentication; // NOTE: 인증 성공/실패 확인 불가시 getFailedAuthentication()를 통해 생성

    public void setUsrId(String usrId) {
        this.usrId = usrId;
    }

    public String getUsrId() {
        return usrId;
    }

    public void setSocialUserInfo(SocialUserInfo socialUserInfo) {
        if (socialUserInfo != null) {
            this.socialUserInfo = socialUserInfo;
            this.nickName = socialUserInfo.name;
            this.usrId = socialUserInfo.email; // NOTE: 소셜 계정의 아이디는 email임
        }
    }

    /**
     * 인증 성공
     */
    public boolean isSuccess() {
        return 1 == result || 2 == result || 3 == result;
    }

    /**
     * 회원가입 유무 체크
     */
    public boolean isSignUp() {
        return 3 == result;
    }

    /**
     * 비밀번호 입력 실패 횟수
     */
    public int getFailCnt() {
        return failCnt;
    }

    /**
     * 비밀번호 입력 실패 횟수
     */
    public void setFailCnt(int failCnt) {
        this.failCnt = failCnt;
    }

    /**
     * 만 14세 이상 동의 여부
     */
    public String getAgreeAge14() {
        return agreeAge14;
    }

    /**
     * 만 14세 이상 동의 여부
     *
     * @param agreeAge14 만 14세 이상 동의 여부
     */
    public void setAgreeAge14(String agreeAge14) {
        this.agreeAge14 = agreeAge14;
    }

    /**
     * 비밀번호 3개월 여부
     */
    public String getPasswordOver3Month() {
        return passwordOver3Month;
    }

    /**
     * 비밀번호 3개월 여부
     */
    public void setPasswordOver3Month(String passwordOver3Month) {
        this.passwordOver3Month = passwordOver3Month;
    }

    /**
     * 약관 동의 여부
     */
    public String getAgreeYn() {
        return agreeYn;
    }

    /**
     * 약관 동의 여부
     */
    public void setAgreeYn(String agreeYn) {
        this.agreeYn = agreeYn;
    }



    /**
     * 마케팅 수신 동의 여부
     */
    public String getMarketingPermit() {
        return marketingPermit;
    }

    /**
     * 마케팅 수신 동의 여부
     * @param marketingPermit 마케팅 수신 동의 여부
     */
    public void setMarketingPermit(String marketingPermit) {
        this.marketingPermit = marketingPermit;
    }

    /**
     * 휴면계정 여부
     */
    public String getDormantYn() {
        return dormantYn;
    }

    /**
     * 휴면계정 여부
     * @param dormantYn 휴면계정 여부
     */
    public void setDormantYn(String dormantYn) {
        this.dormantYn = dormantYn;
    }

    /**
     * 인증 성공/실패 확인 불가시 사용하는 객체 생성
     */
    public static Authentication getFailedAuthentication() {
        return new Authentication(true);
    }

    public Authentication(boolean isFailedAuthentication) {
        this.isFailedAuthentication = isFailedAuthentication;
    }

    @Override
    public String toString() {
        return "Authentication{" +
                "type='" + type + '\'' +
                ", socialUserInfo=" + socialUserInfo +
                ", nickName='" + nickName + '\'' +
                ", result=" + result +
                ", gfsSessionId='" + gfsSessionId + '\'' +
                ", failCnt=" + failCnt +
                ", agreeAge14='" + agreeAge14 + '\'' +
                ", passwordOver3Month='" + passwordOver3Month + '\'' +
                ", agreeYn='" + agreeYn + '\'' +
                ", marketingPermit='" + marketingPermit + '\'' +
                ", dormantYn='" + dormantYn + '\'' +
                ", linkCalvotoIdFlag='" + linkCalvotoIdFlag + '\'' +
                ", agreeCalvotoIdFlag='" + agreeCalvotoIdFlag + '\'' +
                ", calvotoAgreeLink='" + calvotoAgreeLink + '\'' +
                ", isFailedAuthentication=" + isFailedAuthentication +
                '}';
    }
}
