package com.calvoto.fyardage.api.response;

/**
 * Photo Score 가능 여부
 */

public class PhotoScoringAvaliable {

	/**
	 * Count, message and link returned together for the photo scoring check.
	 */
	public int		possbileCnt;
	public String	message;
	public String	linkUrl;
}
