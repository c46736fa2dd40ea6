/*
 * Carries a user id and a marketing-permission value, both as plain strings.
 */
package com.calvoto.fyardage.api.request;

public class MarketingPermitRequest {

    public String marketingPermitYN;

    public String usrId;
}
