/*
 * Plain holder of an altitude, longitude and latitude, all ints.
 */
package com.calvoto.fyardage.model.round;

public class RightTop {
    public int altitude;
    public int longitude;
    public int latitude;
}
