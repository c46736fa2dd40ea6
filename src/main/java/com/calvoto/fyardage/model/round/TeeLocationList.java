/*
 * Plain holder of altitude, longitude, latitude and elevation, all ints.
 */
package com.calvoto.fyardage.model.round;

public class TeeLocationList {
    public int altitude;
    public int longitude;
    public int latitude;
    public int elevation;
}
