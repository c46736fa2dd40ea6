/*
 * Scorecard save result with a success flag and the modify timestamp.
 */
package com.calvoto.fyardage.api.response;

public class ScorecardSave {

    public boolean	result;
    public long		modifyDate;
}
