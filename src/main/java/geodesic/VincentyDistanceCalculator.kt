/*
 * Computes the distance between two points on the datum's ellipsoid with Vincenty's iterative
 * inverse method. between turns both latitudes into reduced latitudes on an auxiliary sphere. It
 * then refines the longitude lambda on that sphere until two successive values differ by at most
 * 1e-12 radians. Series corrections for the ellipsoid follow. The result is in the units of the
 * datum's polar radius.
 */
package geodesic

import me.ixvito.geok.Datum
import me.ixvito.geok.DistanceCalculator
import me.ixvito.geok.LatLng
import me.ixvito.geok.toRadians
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

class VincentyDistanceCalculator(datum: Datum) : DistanceCalculator {
    val equatorialRadius = datum.equatorialRad
    val polarRadius = datum.polarRad
    /**
     * This value plays the role of f in the formulas below, and ellipsoidFlattening is 1 minus it.
     */
    val inverseFlattening = 1.0 / datum.flat

    override fun between(latLng1: LatLng, latlng2: LatLng): Double {
        // Iteration stops once lambda changes by no more than this many radians, or after 100
        // passes.
        var convergency = 1.0e-12
        var iterationLimit = 100

        var a: Double
        var aa: Double
        var lambda: Double
        var lambdaP: Double

        // point1
        val lat1 = latLng1.latitude
        val lng1 = latLng1.longitude
        // point2
        val lat2 = latlng2.latitude
        val lng2 = latlng2.longitude

        // The longitude difference in radians is the first guess for lambda and the fixed base of
        // every update.
        val lambdaDif = toRadians(lng2 - lng1)

        val ellipsoidFlattening = 1.0 - inverseFlattening
        // Reduced latitude: tan U = (1 - f) tan(latitude), which places each point on the
        // auxiliary sphere.
        val reducedLatitude1 = atan(ellipsoidFlattening * tan(toRadians(lat1)))
        val reducedLatitude2 = atan(ellipsoidFlattening * tan(toRadians(lat2)))

        var sinSigma: Double
        var cosSigma: Double
        var sigma: Double
        var sinAlpha: Double
        var cosAlphaSquare: Double
        var cosTwoSigmaM: Double
        var x: Double

        val sinRedLat1 = sin(reducedLatitude1)
        val cosRedLat1 = cos(reducedLatitude1)
        val sinRedLat2 = sin(reducedLatitude2)
        val cosRedLat2 = cos(reducedLatitude2)

        lambda = lambdaDif
        do {
            val cosLambda = cos(lambda)
            val sinLambda = sin(lambda)
            x = cosRedLat2 * sinLambda
            val y = cosRedLat1 * sinRedLat2 - sinRedLat1 * cosRedLat2 * cosLambda
            // x and y are the components of sin(sigma), the angular separation on the auxiliary
            // sphere.
            sinSigma = sqrt(x * x + y * y)

            if (sinSigma == 0.0) {
                return 0.0 // co-incident points
            }
            cosSigma = sinRedLat1 * sinRedLat2 + cosRedLat1 * cosRedLat2 * cosLambda
            sigma = atan2(sinSigma, cosSigma)

            sinAlpha = cosRedLat1 * cosRedLat2 * sinLambda / sinSigma
            cosAlphaSquare = 1.0 - sinAlpha * sinAlpha

            // This is cos(2 sigma_m), where sigma_m is the arc from the equator to the midpoint of
            // the line.
            cosTwoSigmaM = cosSigma - 2.0 * sinRedLat1 * sinRedLat2 / cosAlphaSquare

            lambdaP = lambda

            // x is reused here as the C coefficient of the lambda update, because its earlier
            // value is no longer needed.
            x = inverseFlattening / 16 * cosAlphaSquare * (4 + inverseFlattening * (4 - 3 * cosAlphaSquare))
            val z = 2 * cosTwoSigmaM * cosTwoSigmaM - 1.0
            lambda = lambdaDif +
                (1.0 - x) * inverseFlattening * sinAlpha *
                (sigma + x * sinSigma * (cosTwoSigmaM + x * cosSigma * z))
        } while (abs(lambda - lambdaP) > convergency && --iterationLimit > 0)

        // A pass that converges ends the loop before the pre-decrement runs, so the limit reaches
        // 0 only when all 100 passes failed to converge.
        if (iterationLimit == 0) {
            return 0.0 // didn't converge
        }

        val aSq = equatorialRadius * equatorialRadius
        val bSq = polarRadius * polarRadius

        // For a sphere, a = b gives uSquare = 0, so aa = 1, a = 0 and dSigma = 0, and the distance
        // becomes polarRadius * sigma.
        val uSquare = (aSq - bSq) * cosAlphaSquare / bSq
        aa = 1 + uSquare / 16384 * (4096 + uSquare * (-768 + uSquare * (320 - 175 * uSquare)))

        a = uSquare / 1024 * (256 + uSquare * (-128 + uSquare * (74 - 47 * uSquare)))
        // This is the correction to sigma for the ellipsoid's shape, written as a series in a.
        val dSigma = a * sinSigma * (
            cosTwoSigmaM + a / 4 * (
                cosSigma * (-1 + 2 * cosTwoSigmaM * cosTwoSigmaM) -
                    a / 6 * cosTwoSigmaM *
                    (-3 + 4 * sinSigma * sinSigma) * (-3 + 4 * cosTwoSigmaM * cosTwoSigmaM)
                )
            )

        // length of the geodesic between point1 and point2
        val geodesicDistance = polarRadius * aa * (sigma - dSigma)

        return geodesicDistance
    }
}
