/*
 * Serializable club record whose clubId packs type and code together as type * 100 + code, so the
 * type setter and code accessors must stay in step. Equality and hashing use clubSeq alone.
 */
package com.calvoto.fyardage.api.response;

import java.io.Serializable;

public class ClubInfo implements Serializable {

    private static final long serialVersionUID = -559142720661359099L;

    public int		clubSeq			= 0;
    private int		clubType		= 0;

    private int		clubId			= 0;

    /**
     * Defaults to -1.0, as does loft below.
     */
    public double	distance		= -1.0;

    public float	loft			= -1.0f;

    public int		activeYn		= 1;

    public int getClubType() {
        return clubType;
    }

    /**
     * Clears any code: type 3 gives clubId 300, so call setClubCode after this; calling it
     * afterwards turns 300 into 305 for code 5.
     */
    public void setClubType(int type) {
        clubType	= type;
        clubId		= type * 100;
    }

    public void setClubId(int id) {
        clubId	= id;
    }

    /**
     * Lower two digits of clubId, e.g. 305 gives 5; this only recovers the code while codes stay
     * below 100.
     */
    public int getClubCode() {
        return clubId % 100;
    }

    public void setClubCode(int code) {
        clubId	= clubType * 100 + code;
    }

    public int getClubId() {
        return clubId;
    }

    /**
     * Two clubs with the same clubSeq are equal even if every other field differs, matching
     * hashCode.
     */
    @Override
    public boolean equals(Object RHS) {
        return (RHS instanceof ClubInfo) && ((ClubInfo)RHS).clubSeq == this.clubSeq;
    }

    @Override
    public int hashCode() {
        return clubSeq;
    }
}
