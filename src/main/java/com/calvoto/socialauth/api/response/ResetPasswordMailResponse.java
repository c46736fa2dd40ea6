/*
 * Response body that holds just an integer result code.
 */
package com.calvoto.socialauth.api.response;

public class ResetPasswordMailResponse {
    /**
     * 결과코드
     */
    public int result;
}
