/*
 * Holds an average altitude, elevation, image path and three point holders (front, back, center).
 */
package com.calvoto.fyardage.model.round;

public class GreenLocationList {
    public int avgAltitude;
    public String imagePath;
    public int elevation;
    public Front front;
    public Back back;
    public Center center;
}
