/*
 * Pairs a user id with the password to submit in an update.
 */
package com.calvoto.socialauth.api.request;

public class UpdatePasswordRequest {
    public String usrId; // 이메일
    public String password;
}
