/*
 * Generic response holding only a boolean result flag.
 */
package com.calvoto.fyardage.api.response;

public class ResponseObject{
	
	public boolean result;
}
