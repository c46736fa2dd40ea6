/*
 * Photo scorecard entry that mirrors the PhotoScoreRequest fields except the partner list, and
 * adds an int recallType.
 */
package com.calvoto.fyardage.api.response;

/**
 * Photo Score Card
 */
public class MibeToInfo {

	public String	gcName;

	public long		requestSeq;
	public long		roundDate;
	
	public int		telradexSeq;

	public int		recallType;

	public String	scorecardUserName;
	public String	teeName;
	public String	scorecardImageUrl1;
	public String	scorecardImageUrl2;
}
