/*
 * Holds only a user id string for the dormant-reset request.
 */
package com.calvoto.fyardage.api.request;

public class ResetDormantRequest {

	public String usrId;
}
