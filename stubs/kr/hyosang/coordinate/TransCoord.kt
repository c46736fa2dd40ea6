/*
 * Stand-in for the coordinate converter kr.hyosang.coordinate (not served): CoordPoint and
 * TransCoord.getTransCoord between UTM (type 3; WGS84 ellipsoid, zone 52, central meridian 129°E,
 * in meters) and WGS84 longitude/latitude (type 5; x is the longitude, y the latitude), the
 * conversion that the GBC map reader calls.
 */
package kr.hyosang.coordinate

import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

class CoordPoint(var x: Double, var y: Double) {
    constructor(x: Int, y: Int) : this(x.toDouble(), y.toDouble())
}

object TransCoord {
    const val COORD_TYPE_UTM = 3
    const val COORD_TYPE_WGS84 = 5

    private const val A = 6378137.0
    private const val F = 1 / 298.257223563
    private const val K0 = 0.9996
    private const val FALSE_EASTING = 500000.0
    private const val CENTRAL_MERIDIAN = 129.0
    private val e2 = F * (2 - F)
    private val ep2 = e2 / (1 - e2)

    /** The point converted from [fromType] to [toType]; other pairs of types give it back unchanged. */
    fun getTransCoord(point: CoordPoint, fromType: Int, toType: Int): CoordPoint = when {
        // Unlike the kr.hyosang.coordinate library, which also converts among its other coordinate
        // types, this stub converts only the UTM-to-WGS84 pair and its reverse. Any other pair
        // gives back an unconverted copy instead of an error.
        fromType == COORD_TYPE_UTM && toType == COORD_TYPE_WGS84 -> utmToWgs84(point)
        fromType == COORD_TYPE_WGS84 && toType == COORD_TYPE_UTM -> wgs84ToUtm(point)
        else -> CoordPoint(point.x, point.y)
    }

    /** Meridian arc length from the equator to latitude [phi] (radians). */
    private fun meridianArc(phi: Double): Double = A * (
        (1 - e2 / 4 - 3 * e2.pow(2) / 64 - 5 * e2.pow(3) / 256) * phi -
            (3 * e2 / 8 + 3 * e2.pow(2) / 32 + 45 * e2.pow(3) / 1024) * sin(2 * phi) +
            (15 * e2.pow(2) / 256 + 45 * e2.pow(3) / 1024) * sin(4 * phi) -
            35 * e2.pow(3) / 3072 * sin(6 * phi)
        )

    private fun wgs84ToUtm(point: CoordPoint): CoordPoint {
        val phi = Math.toRadians(point.y)
        val n = A / sqrt(1 - e2 * sin(phi).pow(2))
        val t = tan(phi).pow(2)
        val c = ep2 * cos(phi).pow(2)
        val a = Math.toRadians(point.x - CENTRAL_MERIDIAN) * cos(phi)
        val easting = FALSE_EASTING + K0 * n * (a + (1 - t + c) * a.pow(3) / 6 + (5 - 18 * t + t * t + 72 * c - 58 * ep2) * a.pow(5) / 120)
        val northing = K0 * (meridianArc(phi) + n * tan(phi) * (a * a / 2 + (5 - t + 9 * c + 4 * c * c) * a.pow(4) / 24 +
            (61 - 58 * t + t * t + 600 * c - 330 * ep2) * a.pow(6) / 720))
        return CoordPoint(easting, northing)
    }

    private fun utmToWgs84(point: CoordPoint): CoordPoint {
        val m = point.y / K0
        val mu = m / (A * (1 - e2 / 4 - 3 * e2.pow(2) / 64 - 5 * e2.pow(3) / 256))
        val e1 = (1 - sqrt(1 - e2)) / (1 + sqrt(1 - e2))
        val phi1 = mu + (3 * e1 / 2 - 27 * e1.pow(3) / 32) * sin(2 * mu) + (21 * e1 * e1 / 16 - 55 * e1.pow(4) / 32) * sin(4 * mu) +
            151 * e1.pow(3) / 96 * sin(6 * mu) + 1097 * e1.pow(4) / 512 * sin(8 * mu)
        val n1 = A / sqrt(1 - e2 * sin(phi1).pow(2))
        val t1 = tan(phi1).pow(2)
        val c1 = ep2 * cos(phi1).pow(2)
        val r1 = A * (1 - e2) / (1 - e2 * sin(phi1).pow(2)).pow(1.5)
        val d = (point.x - FALSE_EASTING) / (n1 * K0)
        val latitude = phi1 - n1 * tan(phi1) / r1 * (d * d / 2 - (5 + 3 * t1 + 10 * c1 - 4 * c1 * c1 - 9 * ep2) * d.pow(4) / 24 +
            (61 + 90 * t1 + 298 * c1 + 45 * t1 * t1 - 252 * ep2 - 3 * c1 * c1) * d.pow(6) / 720)
        val longitude = (d - (1 + 2 * t1 + c1) * d.pow(3) / 6 + (5 - 2 * c1 + 28 * t1 - 3 * c1 * c1 + 8 * ep2 + 24 * t1 * t1) * d.pow(5) / 120) / cos(phi1)
        return CoordPoint(CENTRAL_MERIDIAN + Math.toDegrees(longitude), Math.toDegrees(latitude))
    }
}
