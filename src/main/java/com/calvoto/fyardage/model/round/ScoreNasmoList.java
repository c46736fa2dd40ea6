/*
 * Holds an int sequence number with image and movie URL strings.
 */
package com.calvoto.fyardage.model.round;

public class ScoreNasmoList {
    public int holeNasmoSeq;
    public String imageUrl;
    public String movieUrl;
}
