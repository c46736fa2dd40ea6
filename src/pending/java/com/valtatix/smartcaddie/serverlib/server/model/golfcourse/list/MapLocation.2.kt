/*
 * Holds a point's latitude, longitude and optional altitude as an embedded Realm object that can
 * also be serialized. It can turn that point into an Android Location and test whether it lies
 * inside a map image's four-corner boundary or a hole's perimeter. Both checks build a Polygon
 * from the latitude and longitude and call contains, so altitude plays no part in them.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.list

import android.location.Location
import androidx.annotation.Keep
import com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel.NormevelInfo
import geo.LatLng
import io.realm.kotlin.types.EmbeddedRealmObject
import kotlinx.serialization.Serializable
import logging.Logger
import polygon.Polygon

@Serializable
@Keep
open class MapLocation : EmbeddedRealmObject {
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    /**
     * Altitude may be null; getLocation uses 0.0 in that case.
     */
    var altitude: Double? = 0.0

    fun getLocation(): Location {
        return Location("GolfGPS").apply {
            latitude = this@MapLocation.latitude
            longitude = this@MapLocation.longitude
            altitude = this@MapLocation.altitude ?: 0.0
        }
    }

    /**
     * The corners are listed in the order leftTop, rightTop, rightBottom, leftBottom. Any
     * exception, including one from a null corner, returns false.
     */
    fun insideOf(mapInfo: NormevelInfo.MapImageInfo): Boolean {
        val currentLatLng = LatLng(latitude, longitude)
        Logger.debug("insideOf currentLatLng $currentLatLng")
        return try {
            val mapBoundaryPolygon = Polygon(
                listOf(
                    LatLng(mapInfo.leftTop!!.latitude, mapInfo.leftTop!!.longitude),
                    LatLng(mapInfo.rightTop!!.latitude, mapInfo.rightTop!!.longitude),
                    LatLng(mapInfo.rightBottom!!.latitude, mapInfo.rightBottom!!.longitude),
                    LatLng(mapInfo.leftBottom!!.latitude, mapInfo.leftBottom!!.longitude)
                ),
                true
            )
            Logger.debug("mapBoundaryPolygon $mapBoundaryPolygon")
            val result = mapBoundaryPolygon.contains(currentLatLng)
            Logger.debug("result $result")
            return result
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Nothing is caught here, so any exception from building the polygon reaches the caller.
     */
    fun insideOf(holeInfo: NormevelInfo.HoleInfo): Boolean {
        val currentLatLng = LatLng(latitude, longitude)
        val perimeterPolygon = Polygon(holeInfo.perimeterList.map { LatLng(it.latitude, it.longitude) })
        return perimeterPolygon.contains(currentLatLng)
    }

    override fun toString(): String {
        // A null altitude prints as "null", for example "(37.5, 127.0, null)".
        return "($latitude, $longitude, $altitude)"
    }
}
