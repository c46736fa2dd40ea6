/*
 * Holds one shot: number, club id and name, int X/Y/Z location, the encLocationX and encLocationY
 * strings, and loft.
 */
package com.calvoto.fyardage.model.round;

public class ShotTrackingList {
    public int shotNo;
    public int clubId;
    public String clubName;
    public int locationX;
    public int locationY;
    public int locationZ;
    public String encLocationX;
    public String encLocationY;
    public int loft;
}
