/*
 * Response body that holds just an integer result code.
 */
package com.calvoto.socialauth.api.response;

public class ResetPassword {
    /**
     * 결과코드
     */
    public int result;

}
