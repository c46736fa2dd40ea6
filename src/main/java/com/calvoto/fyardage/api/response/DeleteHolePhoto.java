/*
 * Response carrying only a boolean result for deleting a hole photo.
 */
package com.calvoto.fyardage.api.response;

public class DeleteHolePhoto {

	public boolean result;
}
