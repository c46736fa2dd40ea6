/*
 * Flat request body describing one round: the course (telradex) names and sequence, optional in
 * and out course sections with their names, sequences and hole counts, the tee name, the round
 * date and the member list. Most numeric fields are set to 0 explicitly, so any left unset are
 * sent as zero.
 */
package com.calvoto.fyardage.api.request;

import java.util.List;

public class GameRoundRequest {

    public int	appId;
    public String telradexNameEng;
    public String telradexNameLocal;
    public int telradexSeq;
    public int inCourseHoleCnt = 0;
    public String inCourseNameEng;
    public String inCourseNameLocal;
    public int inCourseSeq = 0;
    public int isCustom = 0;
    public int migScoreKey = 0;
    public int outCourseHoleCnt = 0;
    public String outCourseNameEng;
    public String outCourseNameLocal;
    public int outCourseSeq = 0;
    public int requestSeq = 0;
    /**
     * Member ids; this stays null unless the caller assigns a list.
     */
    public List<Integer> roundMemberList;
    public long roundDate = 0;
    public int roundSeq = 0;
    public String teeName;
    public int externalLogSeq;
}
