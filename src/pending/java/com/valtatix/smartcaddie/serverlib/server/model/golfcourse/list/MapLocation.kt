/*
 * Copies an Android Location's latitude, longitude and altitude into a new MapLocation.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.list

import android.location.Location

fun Location.toMapLocation() = MapLocation().also {
    it.latitude = latitude
    it.longitude = longitude
    it.altitude = altitude
}
