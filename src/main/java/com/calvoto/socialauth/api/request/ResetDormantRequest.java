/*
 * Carries the single user id sent when resetting a dormant account.
 */
package com.calvoto.socialauth.api.request;

public class ResetDormantRequest {
    public String usrId;  // Email
}
