/*
 * Stand-in for the core of the geometry library me.ixvito.geok (not served): a coordinate, its
 * bounding box, the earth datum, the distance calculator and the number helpers that the app's
 * code calls. Distances are geodesic (Vincenty on WGS84, the app's geodesic.VincentyDistanceCalculator).
 */
package me.ixvito.geok

import geodesic.VincentyDistanceCalculator
import kotlin.math.pow

/** A point on the earth in degrees; x is the longitude and y the latitude. */
data class LatLng(val latitude: Double, val longitude: Double) {
    val x: Double get() = longitude
    val y: Double get() = latitude

    /** Geodesic distance in meters. */
    fun distanceTo(other: LatLng, calculator: DistanceCalculator = DistanceCalculator.default): Double =
        calculator.between(this, other)

    /** Whether the point lies inside the ring [polygon] (even-odd rule; a closing vertex may be given or not). */
    fun insideOf(polygon: List<LatLng>): Boolean {
        var inside = false
        var j = polygon.lastIndex
        for (i in polygon.indices) {
            val a = polygon[i]
            val b = polygon[j]
            if ((a.y > y) != (b.y > y) && x < (b.x - a.x) * (y - a.y) / (b.y - a.y) + a.x) inside = !inside
            j = i
        }
        return inside
    }
}

data class BBox(val minLatitude: Double, val minLongitude: Double, val maxLatitude: Double, val maxLongitude: Double) {
    companion object {
        fun from(points: List<LatLng>): BBox = BBox(
            points.minOf { it.latitude }, points.minOf { it.longitude },
            points.maxOf { it.latitude }, points.maxOf { it.longitude },
        )
    }
}

/** An ellipsoid: radii in meters and [flat] the inverse flattening. */
enum class Datum(val equatorialRad: Double, val polarRad: Double, val flat: Double) {
    WSG84(6378137.0, 6356752.314245, 298.257223563),
}

interface DistanceCalculator {
    fun between(latLng1: LatLng, latlng2: LatLng): Double

    companion object {
        val default: DistanceCalculator by lazy { VincentyDistanceCalculator(Datum.WSG84) }
    }
}

fun toRadians(degree: Double): Double = Math.toRadians(degree)

/** [value] rounded half up to [digits] decimal places. */
fun round(value: Double, digits: Int): Double {
    val scale = 10.0.pow(digits)
    return kotlin.math.floor(value * scale + 0.5) / scale
}

@JvmName("roundTo")
fun Double.round(digits: Int): Double = round(this, digits)
