/*
 * Stores one recorded shot's hole indices, coordinates, time, loft and club as a serializable
 * value, and converts its coordinates to an Android Location.
 */
package com.valtatix.dorravel.serverlib.cache

import android.location.Location
import kotlinx.serialization.Serializable

@Serializable
data class RoundShotInfo (
    val courseSeq: Long? = null,
    val roundHoleIdx: Int = 0,
    val courseHoleNo: Int = 0,
    val holeShotOrderNo: Int = 0,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val altitude: Double = 0.0,
    val registTime: Long = 0L,
    val loft: Float? = 0f,
    val clubId: Int = 0
){
    fun getLocation(): Location {
        // Each call returns a new Location that copies only latitude, longitude and altitude;
        // registTime is not set on it.
        return Location("GolfGPS").apply {
            latitude = this@RoundShotInfo.latitude
            longitude = this@RoundShotInfo.longitude
            altitude = this@RoundShotInfo.altitude
        }
    }
}
