/*
 * Server view of one round: course names and sequence, member, round, request and external log
 * sequences, status and service numbers, log and result file URLs, register, modify and round
 * timestamps, photo, delete and custom flags, and the per-course RoundCourseList entries.
 */
package com.calvoto.fyardage.api.response;

import com.calvoto.fyardage.model.round.RoundCourseList;

import java.util.ArrayList;

public class GameRoundResponse {

	public String			telradexNameEng;
	public String			telradexNameLocal;
	public int				telradexSeq;
	public int				roundMemberSeq;
	public int				roundSeq;
	public int				externalLogSeq;
	public int				status;
	public int				serviceNo;
	public String			logFileUrl;
	public String			resultFileUrl;
	public long				registDate;
	public long				modifyDate;
	public boolean			photoScore;
	public ArrayList<RoundCourseList> roundCourseList;
	public int				requestSeq;
	public int				isDelete;
	public int				isCustom;
	public long				roundDate;
}
