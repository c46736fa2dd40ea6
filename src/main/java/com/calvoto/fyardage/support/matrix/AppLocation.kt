/*
 * Wraps a latitude/longitude pair and converts it lazily to Android Location, MapLocation and
 * LatLng for the APIs that take each. Equality, hashing and copy use only latitude and longitude,
 * because every other property lives outside the primary constructor. Altitude comes from the
 * app's repository on first request and is then reused.
 */
package com.calvoto.fyardage.support.matrix

import android.location.Location
import com.calvoto.fyardage.App
import com.valtatix.dorravel.serverlib.model.golfcourse.list.MapLocation
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import me.ixvito.geok.LatLng
import me.ixvito.geok.geometry.Polygon

data class AppLocation(
    val latitude: Double,
    val longitude: Double
) {
    private var cachedAltitude: Int? = null

    constructor(location: Location) : this(location.latitude, location.longitude) {
        sourceLocation = location
    }

    constructor(mapLocation: MapLocation) : this(mapLocation.latitude, mapLocation.longitude) {
        sourceMapLocation = mapLocation
    }

    constructor(latLng: LatLng) : this(latLng.latitude, latLng.longitude) {
        sourceLatLng = latLng
    }

    /**
     * Only latitude and longitude are copied; altitude, time and accuracy stay unset.
     */
    val location: Location by lazy { Location("AppLocation").apply {
        latitude = this@AppLocation.latitude
        longitude = this@AppLocation.longitude
    } }
    val mapLocation: MapLocation by lazy { MapLocation(latitude, longitude) }
    val latLng: LatLng by lazy { LatLng(latitude, longitude) }
    private var sourceLocation: Location? = null
    private var sourceMapLocation: MapLocation? = null
    private var sourceLatLng: LatLng? = null

    /**
     * Returns meters, computed by Location.distanceTo on the lazily built locations.
     */
    fun distanceTo(target: AppLocation) = location.distanceTo(target.location)

    /**
     * Once a non-null altitude is cached it is returned for every later call, whatever ccID is
     * passed; a null result is fetched again next time.
     */
    fun getAltitude(ccID: String): Int? {
        if (cachedAltitude == null) {
            cachedAltitude = App.gdsRepository.getAltitude(ccID, latitude, longitude)?.toInt()
        }
        return cachedAltitude
    }

    /**
     * Treats the corners as a polygon in the order leftTop, rightTop, rightBottom, leftBottom; a
     * missing corner throws inside the try and is reported as outside.
     */
    fun insideOf(mapInfo: NormevelInfo.MapImageInfo): Boolean {
        try {
            val polygon = Polygon(
                arrayOf(
                    LatLng(mapInfo.leftTop!!.latitude, mapInfo.leftTop.longitude),
                    LatLng(mapInfo.rightTop!!.latitude, mapInfo.rightTop.longitude),
                    LatLng(mapInfo.rightBottom!!.latitude, mapInfo.rightBottom.longitude),
                    LatLng(mapInfo.leftBottom!!.latitude, mapInfo.leftBottom.longitude),
                )
            )
            return polygon.contains(latLng)
        } catch (e: Exception) {
            return false
        }
    }

}
