/*
 * Models a lat/lng polygon with optional holes and offers point containment, an outward buffer,
 * intersections with another polygon or a line, net area and perimeter. Boundary and holes are
 * reassignable lists of LatLng that may be open or closed; centroid, perimeter and the expansion
 * open or close a copy as needed rather than changing the stored ring. Optional auto-sort reorders
 * rings clockwise at construction and in addHole. The expansion shifts every edge outwards,
 * intersects neighbouring shifted edges with the companion's line-line intersection, then drops
 * loops where the new outline crosses itself.
 */
package com.valtatix.smartpin.support

import com.valtatix.smartpin.Line
import com.valtatix.smartpin.Offset2
import com.valtatix.smartpin.PrevData
import com.valtatix.smartpin.TimberWrapper
import me.ixvito.geok.BBox
import me.ixvito.geok.Datum
import me.ixvito.geok.LatLng
import me.ixvito.geok.area
import me.ixvito.geok.close
import me.ixvito.geok.getCentroid
import me.ixvito.geok.getDistance
import me.ixvito.geok.intersectionsWith
import me.ixvito.geok.isClosed
import me.ixvito.geok.isIntersectWith
import me.ixvito.geok.open
import me.ixvito.geok.safeSortedClockwise
import me.ixvito.geok.geometry.Geometry
import me.ixvito.geok.geometry.Point
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

data class AdvPolygon(var boundary: List<LatLng>, var holes: List<List<LatLng>> = listOf(), var useAutoSort: Boolean = false): Geometry {
    override val type = AdvPolygon::class.simpleName!!
    /**
     * bbox is computed once from the boundary given to the constructor; auto-sorting or later
     * reassigning boundary does not recompute it.
     */
    val bbox = BBox.from(boundary)

    init {
        // Fails with IllegalArgumentException for fewer than 3 points, so later code can read
        // boundary[0] and ring.last() without an empty check.
        require(boundary.size >= 3) { "Boundary of polygon should have at least 3 point" }
        if (useAutoSort) {
            boundary = boundary.safeSortedClockwise()
            holes = holes.map { it.safeSortedClockwise() }
        }
    }

    constructor(boundary: List<LatLng>, vararg holes: List<LatLng>) : this(boundary, holes.toList())

    /**
     * List of coordinate as `Pair<x, y>` or `Pair<lon,lat>`
     *
     * @param xyPair Coordinate of longitude as [Pair.first] and latitude
     * as [Pair.second].
     */
    constructor(vararg xyPair: Pair<Double, Double>) : this(
        boundary = xyPair.map{ LatLng(it.second, it.first) }
    )

    /**
     * @param latlngs vertices of the boundary
     */
    constructor(vararg latlngs: LatLng): this(boundary = latlngs.toList())

    /**
     * center of the boundary, ignoring its closing point
     */
    val centroid: LatLng
        get() {
            return (if (boundary.isClosed()) boundary.open() else boundary).getCentroid()
        }

    /**
     * Appends the first vertex to a fresh copy every time, without checking whether the ring is
     * already closed; boundary itself is unchanged.
     */
    val closedBoundary: List<LatLng>
        get() = boundary.toMutableList().apply { add(boundary[0]) }

    fun isClosed() = boundary.isClosed()

    /**
     * Returns true for a vertex of the boundary or of any hole, or for a point inside the boundary
     * or inside any hole, so points lying in holes count as contained.
     */
    fun contains(coordinate: LatLng): Boolean {
        // def: hole is area that's not `can play area` it will be inside of boundary or other hole
        // check is coordinate a vertex of main boundary
        if (boundary.contains(coordinate)) return true
        // if not a vertex of main boundary check it in one of all of hole, if has any
        holes.forEach { hole -> if (hole.contains(coordinate)) return true }
        // check is coordinate insideOf main boundary or one of all hole
        if (coordinate.insideOf(boundary)) return true
        if (holes.any { hole -> coordinate.insideOf(hole) }) return true
        // default it not inside any polygon
        return false
    }

    fun contains(point: Point) = contains(point.coordinates)

    fun getExpandedAdvPolygon(expandRadiusMeter: Double): AdvPolygon {
        val outerVertices = mutableListOf<LatLng>()
        val intersections = mutableListOf<LatLng>()

        val lastVertex = boundary.lastOrNull()
        if (lastVertex != null) {
            // coordinate distance per metre, measured between centroid and last vertex
            val distanceMeter = centroid.distanceTo(lastVertex)
            val xSquare = (lastVertex.x - centroid.x).pow(2.0)
            // degreePerMeter is coordinate length over metres along the same
            // centroid-to-last-vertex segment; e.g. 0.001 coordinate units over 111 m gives about
            // 9.0e-6, so a 10 m radius becomes an expandDistance of about 9.0e-5.
            val degreePerMeter = abs(sqrt((lastVertex.y - centroid.y).pow(2.0) + xSquare)) / distanceMeter
            val expandDistance = expandRadiusMeter * degreePerMeter

            // plus stays true unless the left-hand normal of an edge points into the polygon
            var plus = true
            var prevVertex: LatLng = lastVertex
            // Each edge's left-hand normal, scaled to about one metre, gives a probe point beside
            // its end vertex; the first probe that contains() accepts sets plus to false and stops
            // the scan, so the shift below uses the right-hand normal. A zero-length edge divides
            // zero by zero and gives NaN coordinates.
            for (vertex in boundary) {
                val dx = vertex.x - prevVertex.x
                val negDy = -(vertex.y - prevVertex.y)
                val lengthSquare = dx * dx + negDy * negDy
                try {
                    val length = sqrt(lengthSquare)
                    val offset = Offset2(negDy / length * degreePerMeter, dx / length * degreePerMeter)
                    val fakePoint = LatLng(vertex.y + offset.y, vertex.x + offset.x)
                    if (contains(fakePoint)) {
                        plus = false
                        break
                    }
                } catch (e: Exception) {
                }
                prevVertex = vertex
            }

            // 1. Initialize the "Previous" state
            val ring = if (boundary.isClosed()) boundary.open() else boundary
            // The seed is the ring's last vertex with no line, so iteration 0 builds the closing
            // edge from last to first vertex and records no intersection; that edge becomes
            // firstState.
            var prevState = PrevData(null, Offset2(ring.last().x, ring.last().y))
            var firstState: PrevData? = null
            var lastState: PrevData? = null

            // 2. Shift every edge outwards and intersect it with the previous shifted edge
            ring.forEachIndexed { index, vertex ->
                val prev = prevState.pt
                val x = Offset2(vertex.x, vertex.y)

                val deltaX = x.x - prev.x
                val deltaY = x.y - prev.y
                val normal = if (plus) Offset2(-deltaY, deltaX) else Offset2(deltaY, -deltaX)
                val normalLength = sqrt(normal.y * normal.y + normal.x * normal.x)
                val offsetForCurrentPoint = Offset2(
                    normal.x / normalLength * expandDistance,
                    normal.y / normalLength * expandDistance
                )

                val ptX = Offset2(offsetForCurrentPoint.x + prev.x, offsetForCurrentPoint.y + prev.y)
                val ptNext = Offset2(offsetForCurrentPoint.x + x.x, offsetForCurrentPoint.y + x.y)

                val currentLine = Line(ptX, ptNext)

                // Logic for intersections
                prevState.line?.let { prevLine ->
                    prevLine.segmentIntersection(currentLine).let {
                        try {
                            // The shifted edge meets the previous shifted edge near the vertex
                            // they share, so index i adds the new corner for ring[i-1]; parallel
                            // neighbours give infinite or NaN coordinates and add nothing.
                            if (it.x.isInfinite() || it.x.isNaN()) return@let
                            if (it.y.isInfinite() || it.y.isNaN()) return@let
                            intersections.add(LatLng(it.y, it.x))
                        } catch (e: Exception) {
                            println("!!!!!!!!!!!!!!! ${e.stackTraceToString()}")
                        }
                    }
                }

                // Update state for the next iteration
                val nextState = PrevData(currentLine, x)
                lastState = nextState
                if (index == 0) firstState = nextState
                prevState = nextState
            }

            // 3. Handle the closing segment (from the last point back to the first)
            firstState?.let { first ->
                lastState!!.line!!.segmentIntersection(first.line!!).let {
                    try {
                        if (it.x.isInfinite() || it.x.isNaN()) return@let
                        if (it.y.isInfinite() || it.y.isNaN()) return@let
                        intersections.add(LatLng(it.y, it.x))
                    } catch (e: Exception) {

                    }
                }
            }
        }
        // With more than 3 corners, each raw edge prev-to-point is tested against up to ten
        // following segments of the list, skipping segments that start at point or end at prev,
        // since those merely touch it.
        if (intersections.size > 3) {
            intersections.lastOrNull()?.let { last ->
                var prev = last
                var lastCollectIntersection: LatLng? = null
                intersections.forEachIndexed { index, point ->
                    // points between a self-crossing and its far end are skipped
                    if (lastCollectIntersection == null || lastCollectIntersection == point) {
                        val edge = Pair(prev, point)
                        val targetLine = (index until minOf(intersections.size - 1, index + 10)).firstNotNullOfOrNull { subIndex ->
                            val segmentStart = intersections[subIndex]
                            val segmentEnd = intersections.getOrNull(subIndex + 1) ?: intersections.first()
                            // On a crossing this holds the far end of the crossed segment, and
                            // points are skipped until that one is reached and tested again; with
                            // no crossing it is reset so the next point is tested. Example: with 6
                            // corners, index 1 checks segments 2→3, 3→4 and 4→5.
                            lastCollectIntersection = segmentEnd
                            val segment = segmentStart to segmentEnd

                            if (segmentStart != point &&
                                segmentEnd != prev &&
                                edge isIntersectWith segment) {
                                segment
                            } else {
                                null
                            }
                        }
                        if (targetLine != null) {
                            TimberWrapper.d("targetLine $targetLine")
                        } else {
                            outerVertices.add(point)
                            lastCollectIntersection = null
                        }
                    }
                    prev = point
                }
            }
        }
        // If fewer than 3 corners survive, the raw list is used; if that also has fewer than 3,
        // the constructor's require throws.
        if (outerVertices.size < 3) {
            outerVertices.clear()
            outerVertices.addAll(intersections)
        }
        // The result has no holes and reuses this polygon's useAutoSort.
        return AdvPolygon(outerVertices, listOf(), useAutoSort)
    }

    fun intersectionWith(other: AdvPolygon): AdvPolygon? {
        val intersections = boundary.intersectionsWith(other.boundary)
        // Fewer than 3 crossing points is treated as no overlap; points are used in the order
        // intersectionsWith returns them.
        if (intersections.size < 3) return null
        return AdvPolygon(intersections)
    }

    fun intersectionWith(other: Pair<LatLng, LatLng>): List<LatLng> {
        if (boundary.size < 2) return emptyList()
        val first = other.first
        val second = other.second

        val minX = boundary.minOf { it.x }
        val maxX = boundary.maxOf { it.x }
        val minY = boundary.minOf { it.y }
        val maxY = boundary.maxOf { it.y }

        // stretch the line across the bounding box, once along x and once along y
        val slope = (second.y - first.y) / (second.x - first.x)
        val yAtMinX = first.y + (minX - first.x) * slope
        val yAtMaxX = first.y + (maxX - first.x) * slope
        // Clamping changes only out-of-range values, and the guards below then skip that pass, so
        // any pass that runs uses unclamped endpoints.
        val lineAtMinX = LatLng(yAtMinX.coerceIn(-90.0, 90.0), minX)
        val lineAtMaxX = LatLng(yAtMaxX.coerceIn(-90.0, 90.0), maxX)

        val inverseSlope = 1.0 / slope
        val xAtMinY = first.x + (minY - first.y) * inverseSlope
        val xAtMaxY = first.x + (maxY - first.y) * inverseSlope
        val lineAtMinY = LatLng(minY, xAtMinY.coerceIn(-180.0, 180.0))
        val lineAtMaxY = LatLng(maxY, xAtMaxY.coerceIn(-180.0, 180.0))

        val intersections = ArrayList<LatLng>()
        // An exception from intersectionsWith drops only that pass; results of both passes are
        // concatenated without removing duplicates.
        if (yAtMinX in -90.0..90.0 && yAtMaxX in -90.0..90.0) try {
            intersections.addAll(Pair(lineAtMinX, lineAtMaxX).intersectionsWith(closedBoundary))
        } catch (e: Exception) {
        }
        if (xAtMinY in -180.0..180.0 && xAtMaxY in -180.0..180.0) try {
            intersections.addAll(Pair(lineAtMinY, lineAtMaxY).intersectionsWith(closedBoundary))
        } catch (e: Exception) {
        }
        return intersections
    }

    fun addHole(vararg holes: List<LatLng>) {
        // New holes are sorted only when useAutoSort is on, matching init; the holes list is
        // replaced by a new list rather than changed in place.
        val newHoles = holes.map { if (useAutoSort) it.safeSortedClockwise() else it }
        this.holes = this.holes.toMutableList().apply { addAll(newHoles) }
    }

    /**
     * Area of Polygon without its holes
     */
    fun area(earthRadius: Double = Datum.WSG84.equatorialRad): Double {
        // Net area is the boundary's area minus every hole's area, all for the given radius.
        var area = boundary.area(earthRadius)

        holes.forEach { hole ->
            area -= hole.area(earthRadius)
        }
        return area
    }

    /**
     * Length of the closed boundary
     */
    val perimeter: Double
        get() = (if (!boundary.isClosed()) boundary.close() else boundary).getDistance()

    companion object {
        /**
         * find the intersection of the lines through this line and [other].
         *
         * @param other test line
         *
         * @return intersection as [Offset2]
         */
        @JvmStatic
        infix fun Line.segmentIntersection(other: Line): Offset2 {
            // Solves p0 + t·(p1−p0) = q0 + s·(q1−q0) for t, so it intersects the infinite lines,
            // not the segments; parallel lines make delA zero and yield infinite or NaN
            // coordinates. Example: (0,0)-(2,0) against (1,-1)-(1,1) gives a1=2, b1=0, c1=0,
            // d1=-2, delA=4, t=0.5 and the point (1,0).
            val a1 = this.p1.x - this.p0.x
            val b1 = other.p0.x - other.p1.x
            val c1 = this.p1.y - this.p0.y
            val d1 = other.p0.y - other.p1.y

            val delA = b1 * c1 - d1 * a1
            val t = ((other.p0.y - this.p0.y) * b1 - (other.p0.x - this.p0.x) * d1) / delA

            return Offset2(
                a1 * t + this.p0.x,
                c1 * t + this.p0.y
            )
        }
    }
}
