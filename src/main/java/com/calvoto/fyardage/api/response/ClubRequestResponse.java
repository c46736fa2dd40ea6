package com.calvoto.fyardage.api.response;

/**
 * Club fields returned by the server plus a package-private result flag.
 */
public class ClubRequestResponse {

	public int		clubType;
	public int		clubId;
	public float	distance;
	public float	loft;
	public int  	activeYn;
	public int  	clubSeq;
	boolean			result;
}
