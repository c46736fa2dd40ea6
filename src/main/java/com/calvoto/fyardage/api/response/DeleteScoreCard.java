/*
 * Response carrying only a boolean result for deleting a scorecard.
 */
package com.calvoto.fyardage.api.response;

public class DeleteScoreCard {

	public boolean result;
}
