/*
 * Declares access to the latitude, longitude and altitude of a location-bearing object.
 */
package com.calvoto.fyardage.yardageutil;

public interface ImplLocation {

    void setLatitude(double latitude);
    void setLongitude(double longitude);
    void setAltitude(double altitude);

    double getLatitude();
    double getLongitude();
    double getAltitude();

}
