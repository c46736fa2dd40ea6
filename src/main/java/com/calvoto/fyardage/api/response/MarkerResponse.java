/*
 * Marker result with an int status, a marker number and a registration date string.
 */
package com.calvoto.fyardage.api.response;

public class MarkerResponse {

	public int    result;
	public String markerNo;
	public String registDate;
}
