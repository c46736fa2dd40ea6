/*
 * Profile upload response whose result is a string rather than a boolean.
 */
package com.calvoto.fyardage.api.response;

public class ProfileUpload {

	public String result;
}
