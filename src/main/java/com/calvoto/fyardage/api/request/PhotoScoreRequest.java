/*
 * Request body for a photo scorecard: course name and sequence, round date, tee, two image URLs
 * and the round partners as RoundPartner entries.
 */
package com.calvoto.fyardage.api.request;

import java.util.List;

public class PhotoScoreRequest {

    public String	gcName;
    public int		telradexSeq;
    public long		requestSeq			= 0;
    public String	scorecardUserName;
    public long		roundDate;
    public String	teeName;
    public String	scorecardImageUrl1;
    public String	scorecardImageUrl2;

    public List<RoundPartner> roundPartnerList;
}
