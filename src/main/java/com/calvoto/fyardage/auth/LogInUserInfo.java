/*
 * Holds the signed-in user's profile, consent flags and push settings; AuthManager turns it into
 * JSON with Gson, encrypts it and stores it, then reads it back the same way. Gson builds it
 * through the default constructor, so fields missing from the JSON keep the initial values given
 * here. Most members are plain accessors, while getNickName and getPushPermit derive their values
 * instead of returning a field.
 */
package com.calvoto.fyardage.auth;

import java.util.List;

public class LogInUserInfo {

    /**
     * Values held in accountState; the field starts at 0, the regular member value.
     */
    public static final int ACCOUNT_STATE_REGULAR_MEMBER = 0;
    public static final int ACCOUNT_STATE_INVITATION_MEMBER = 1;
    public static final int ACCOUNT_STATE_MARKER_MEMBER = 2;

    private String profile;

    private String nickName;

    private String usrId;

    /**
     * -1 means no birthday was given, and it is kept when the stored JSON has no birthday.
     */
    private long birthday                       = -1;

    private int gender                          = 0;

    private String countryCode;

    private int inFlowType;

    private int accountState = 0;

    /**
     * Handicap defaults to 36 when the stored JSON has none.
     */
    private float hcp = 36;

    private String agreeAge14;

    private String marketingPermit;

    private String dormantYn;

    private String passwordOver3Month;

    private String agreeYn;

    private List<PushPermitDto> pushPermits;

    private String birthdayYmd="";

    public String getProfile() {
        return profile;
    }

    public String getNickName() {
        String rc  = nickName;

        if(rc == null || rc.length() == 0) {
            try {
                rc = usrId.split("@")[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return rc == null ? "" : rc;
    }

    public int getInFlowType() {
        return inFlowType;
    }

    public void setInFlowType(int inFlowType) {
        this.inFlowType = inFlowType;
    }

    public String getUsrId() {
        return usrId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public long getBirthday() {
        return birthday;
    }

    public int getGender() {
        return gender;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUsrId(String usrId) {
        this.usrId = usrId;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * Returns the same inFlowType field as getInFlowType.
     */
    public int getOauthProvider() {
        return inFlowType;
    }

    public int getAccountState() {
        return accountState;
    }

    public void setAccountState(int accountState) {
        this.accountState = accountState;
    }

    public float getHcp() {
        return hcp;
    }

    public void setHcp(float hcp) {
        this.hcp = hcp;
    }

    public String getAgreeAge14() {
        return agreeAge14;
    }

    public void setAgreeAge14(String agreeAge14) {
        this.agreeAge14 = agreeAge14;
    }

    public String getMarketingPermit() {
        return marketingPermit;
    }

    public void setMarketingPermit(String marketingPermit) {
        this.marketingPermit = marketingPermit;
    }

    public String getDormantYn() {
        return dormantYn;
    }

    public void setDormantYn(String dormantYn) {
        this.dormantYn = dormantYn;
    }

    public String getPasswordOver3Month() {
        return passwordOver3Month;
    }

    public void setPasswordOver3Month(String passwordOver3Month) {
        this.passwordOver3Month = passwordOver3Month;
    }

    public String getAgreeYn() {
        return agreeYn;
    }

    public void setAgreeYn(String agreeYn) {
        this.agreeYn = agreeYn;
    }

    public void setPushPermits(List<PushPermitDto> pushPermits) {
        this.pushPermits = pushPermits;
    }

    public List<PushPermitDto> getPushPermits() {
        return pushPermits;
    }

    /**
     * Only the first entry counts: "Y" when its permitYn is 1, and "N" for a null or empty list or
     * any other value, such as 0.
     */
    public String getPushPermit(){
        return ((pushPermits==null || pushPermits.isEmpty())||pushPermits.get(0).permitYn != 1)?"N":"Y";
    }

    /**
     * Writes 1 or 0 into the first entry only; the list must already hold at least one entry.
     */
    public void setPushPermit(boolean permit){
        pushPermits.get(0).permitYn=(permit?1:0);
    }

    public String getBirthdayYmd() {
        return birthdayYmd;
    }

    public void setBirthdayYmd(String birthdayYmd) {
        this.birthdayYmd = birthdayYmd;
    }
}
