/*
 * Holds one course: its sequence number, local and English names, hole count and a list of
 * RoundHoleList entries.
 */
package com.calvoto.fyardage.model.round;

import java.util.ArrayList;

public class RoundCourseList {
    public int golfCourseSeq;
    public String courseNameLocal;
    public String courseNameEng;
    public int courseHoleCnt;
    public ArrayList<RoundHoleList> roundHoleList;
}
