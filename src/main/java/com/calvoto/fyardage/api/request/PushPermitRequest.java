package com.calvoto.fyardage.api.request;

/**
 * Push permission flag and push type as ints, both defaulting to 0.
 */
public class PushPermitRequest {

    public int permitYn		= 0;
    public int pushType		= 0;
}
