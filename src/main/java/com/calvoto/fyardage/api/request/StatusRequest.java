/*
 * Holds a list of integer sequences, created empty in the constructor so callers can add to it
 * without a null check.
 */
package com.calvoto.fyardage.api.request;

import java.util.ArrayList;
import java.util.List;

public class StatusRequest {

	public List<Integer> gcSeqs;
	
	public StatusRequest() {
		gcSeqs = new ArrayList<Integer>();
	}
}
