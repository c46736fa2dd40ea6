/*
 * Request fields that pair a user id with a marketing consent value.
 */
package com.calvoto.socialauth.api.request;

public class MarketingPermitRequest {
       public String usrId;               // 아이디
       public String marketingPermitYN;   // 마케팅 동의
}
