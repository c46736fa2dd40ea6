/*
 * Holds an int sequence number with one image URL string.
 */
package com.calvoto.fyardage.model.round;

public class ScorePhotoList {
    public int holePhotoSeq;
    public String imageUrl;
}
