package com.calvoto.fyardage.api.response;

/**
 * get server timestemp
 */
public class ServerTimestemp {
    /**
     * Server time held as a long value.
     */
    public long serverTime;

}
