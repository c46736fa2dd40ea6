/*
 * Response body that holds only a boolean result flag.
 */
package com.calvoto.socialauth.api.response;

public class CommonResponse {
    public boolean result;
}
