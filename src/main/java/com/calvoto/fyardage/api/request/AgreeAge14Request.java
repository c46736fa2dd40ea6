/*
 * Carries a user id and an age-14 agreement value, both as plain strings.
 */
package com.calvoto.fyardage.api.request;

public class AgreeAge14Request {

    public String agreeAge14;

    public String usrId;
}
