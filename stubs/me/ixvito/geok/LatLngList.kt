/*
 * Stand-in for the list helpers of the geometry library me.ixvito.geok (not served): rings and
 * polylines of LatLng (closing, length, centroid, spherical area, clockwise sorting) and segment
 * intersections, in both the extension and the plain-function forms that the app calls.
 */
package me.ixvito.geok

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

fun List<LatLng>.isClosed(): Boolean = size > 1 && first() == last()

fun List<LatLng>.close(): List<LatLng> = if (isEmpty() || isClosed()) this else this + first()

fun List<LatLng>.open(): List<LatLng> = if (isClosed()) dropLast(1) else this

/** Length in meters along the points in order. */
val List<LatLng>.distance: Double
    @JvmName("distanceOf") get() = zipWithNext { a, b -> a.distanceTo(b) }.sum()

fun List<LatLng>.getDistance(): Double = distance

/** Mean of the points. */
val List<LatLng>.centroid: LatLng
    @JvmName("centroidOf") get() = LatLng(sumOf { it.latitude } / size, sumOf { it.longitude } / size)

fun List<LatLng>.getCentroid(): LatLng = centroid

/** Area in square meters of the ring on a sphere of [earthRadius] meters. */
fun List<LatLng>.area(earthRadius: Double = Datum.WSG84.equatorialRad): Double {
    val ring = open()
    if (ring.size < 3) return 0.0
    var sum = 0.0
    ring.forEachIndexed { i, a ->
        val b = ring[(i + 1) % ring.size]
        sum += toRadians(b.longitude - a.longitude) *
            (2 + sin(toRadians(a.latitude)) + sin(toRadians(b.latitude)))
    }
    return abs(sum * earthRadius * earthRadius / 2)
}

@JvmName("areaOf")
fun area(points: List<LatLng>, earthRadius: Double = Datum.WSG84.equatorialRad): Double = points.area(earthRadius)

/** The points ordered clockwise around their centroid; a closed ring stays closed. */
fun List<LatLng>.safeSortedClockwise(): List<LatLng> {
    if (size < 3) return this
    val ring = open()
    val center = ring.centroid
    val sorted = ring.sortedByDescending { atan2(it.y - center.y, it.x - center.x) }
    return if (isClosed()) sorted.close() else sorted
}

/** The crossing point of two segments, or null where they do not meet (parallel ones never do). */
private fun crossing(a: Pair<LatLng, LatLng>, b: Pair<LatLng, LatLng>): LatLng? {
    val (p, p2) = a
    val (q, q2) = b
    val rx = p2.x - p.x
    val ry = p2.y - p.y
    val sx = q2.x - q.x
    val sy = q2.y - q.y
    val denominator = rx * sy - ry * sx
    if (denominator == 0.0) return null
    val t = ((q.x - p.x) * sy - (q.y - p.y) * sx) / denominator
    val u = ((q.x - p.x) * ry - (q.y - p.y) * rx) / denominator
    if (t < 0 || t > 1 || u < 0 || u > 1) return null
    return LatLng(p.y + t * ry, p.x + t * rx)
}

private fun onSegment(point: LatLng, segment: Pair<LatLng, LatLng>): Boolean {
    val (a, b) = segment
    val cross = (b.x - a.x) * (point.y - a.y) - (b.y - a.y) * (point.x - a.x)
    return cross == 0.0 && point.x in min(a.x, b.x)..max(a.x, b.x) && point.y in min(a.y, b.y)..max(a.y, b.y)
}

/** Whether the segments touch or cross. */
infix fun Pair<LatLng, LatLng>.isIntersectWith(other: Pair<LatLng, LatLng>): Boolean =
    crossing(this, other) != null || onSegment(first, other) || onSegment(second, other) ||
        onSegment(other.first, this) || onSegment(other.second, this)

@JvmName("isIntersect")
fun isIntersectWith(line1: Pair<LatLng, LatLng>, line2: Pair<LatLng, LatLng>): Boolean = line1 isIntersectWith line2

/** Points where the segment crosses the polyline [points], in the polyline's order. */
fun Pair<LatLng, LatLng>.intersectionsWith(points: List<LatLng>): List<LatLng> =
    points.zipWithNext().mapNotNull { crossing(this, it) }.distinct()

@JvmName("lineIntersections")
fun intersectionsWith(line: Pair<LatLng, LatLng>, points: List<LatLng>): List<LatLng> = line.intersectionsWith(points)

/** Points where the closed rings cross each other. */
fun List<LatLng>.intersectionsWith(other: List<LatLng>): List<LatLng> =
    close().zipWithNext().flatMap { it.intersectionsWith(other.close()) }.distinct()

@JvmName("ringIntersections")
fun intersectionsWith(points: List<LatLng>, other: List<LatLng>): List<LatLng> = points.intersectionsWith(other)
