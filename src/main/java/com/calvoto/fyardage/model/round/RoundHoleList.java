/*
 * Holds one hole: its sequence, number, par, score and other int fields, plus a memo, a MapImage
 * and five lists of green, tee, shot-tracking, ScoreNasmoList and photo entries, all public with
 * no behaviour.
 */
package com.calvoto.fyardage.model.round;

import java.util.ArrayList;

public class RoundHoleList {
    public int roundHoleSeq;
    public int holeNo;
    public int par;
    public int score;
    public int putting;
    public int penalty;
    public int bunker;
    public String memo;
    public int fairwayHit;
    public int draw;
    public MapImage mapImage;
    public ArrayList<GreenLocationList> greenLocationList;
    public ArrayList<TeeLocationList> teeLocationList;
    public ArrayList<ShotTrackingList> shotTrackingList;
    public ArrayList<ScoreNasmoList> scoreNasmoList;
    public ArrayList<ScorePhotoList> scorePhotoList;
}
