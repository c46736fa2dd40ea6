/*
 * Wraps a list of TelraDex golf club entries.
 */
package com.calvoto.fyardage.api.response;

import com.calvoto.fyardage.ormlite.tables.TelraDex;

import java.util.List;

public class StateClubResponse {
	public List<TelraDex> golfclubs;
}
