package com.calvoto.socialauth.api.request;

public class AgreeAge14Request {
    public String usrId;
    public String agreeAge14; // 만 14세 이상 체크
}
