/*
 * Plain holder of an altitude, latitude and longitude, all ints.
 */
package com.calvoto.fyardage.model.round;

public class Center {
    public int altitude;
    public int latitude;
    public int longitude;
}
