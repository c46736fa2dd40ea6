/*
 * Response carrying an integer result code and a session id string.
 */
package com.calvoto.socialauth.api.response;

public class LocationAgreement {
    public int    result;
    public String gfsSessionId;
}
