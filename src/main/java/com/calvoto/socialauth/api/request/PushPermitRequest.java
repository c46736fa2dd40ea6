/*
 * Push permission request whose two int fields both default to zero.
 */
package com.calvoto.socialauth.api.request;

public class PushPermitRequest {
    public int permitYn = 0;
    public int pushType = 0;
}
