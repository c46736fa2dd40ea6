/*
 * A serializable latitude/longitude/altitude point, each defaulting to 0.0, that can test whether
 * it lies inside a hole's perimeter polygon or a map image's four-corner boundary, and convert to
 * and from an Android Location.
 */
package com.valtatix.dorravel.serverlib.model.golfcourse.list

import android.location.Location
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import kotlinx.serialization.Serializable
import me.ixvito.geok.LatLng
import me.ixvito.geok.geometry.AdvPolygon
import timber.log.Timber

@Serializable
data class MapLocation(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val altitude: Double? = 0.0,
) {

    /**
     * Perimeter points are used in list order as the polygon's vertices.
     */
    fun insideOf(holeInfo: NormevelInfo.HoleInfo): Boolean {
        val currentLatLng = LatLng(latitude, longitude)
        return AdvPolygon(holeInfo.perimeterList.map { LatLng(it.latitude, it.longitude) }).contains(currentLatLng)
    }

    fun insideOf(mapInfo: NormevelInfo.MapImageInfo): Boolean {
        // Stays false when any corner is null, because the !! throws and the empty catch swallows
        // it.
        var result = false
        val currentLatLng = LatLng(latitude, longitude)

        Timber.d("insideOf currentLatLng $currentLatLng")
        try {
            // Corners are listed around the rectangle's edge, never across a diagonal, so the
            // edges do not cross.
            val mapBoundaryPolygon =
                listOf(
                    LatLng(mapInfo.leftTop!!.latitude, mapInfo.leftTop.longitude),
                    LatLng(mapInfo.rightTop!!.latitude, mapInfo.rightTop.longitude),
                    LatLng(mapInfo.rightBottom!!.latitude, mapInfo.rightBottom.longitude),
                    LatLng(mapInfo.leftBottom!!.latitude, mapInfo.leftBottom.longitude)
                )

            val polygon = AdvPolygon(mapBoundaryPolygon, listOf(), true)
            Timber.d("mapBoundaryPolygon $polygon")
            result = polygon.contains(currentLatLng)
            Timber.d("result $result")
        } catch (e: Exception) {
        }

        return result
    }

    fun getLocation() = Location("GolfGPS").apply {
        latitude = this@MapLocation.latitude
        longitude = this@MapLocation.longitude
        // Location takes a non-null Double, so a null altitude becomes 0.0, and toMapLocation then
        // gives back 0.0, not null.
        altitude = this@MapLocation.altitude ?: 0.0
    }

    override fun toString() = "($latitude, $longitude, $altitude)"
}

fun Location.toMapLocation() = MapLocation(latitude, longitude, altitude)
