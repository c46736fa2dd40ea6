/*
 * Models a polygon of LatLng points as an outer boundary plus holes, which are sorted clockwise at
 * construction and in addHole when useAutoSort is set. Containment, area, centroid and perimeter
 * work directly on these point lists through helper extensions, and intersections go through
 * intersectionsWith. getExpandedAdvPolygon scales the radius into coordinate units, uses contains
 * to find which side of the edges is outside, offsets every edge, joins neighbouring offset edges
 * with segmentIntersection, then drops short self-crossing loops.
 */
package me.ixvito.geok.geometry

import com.valtatix.dorravel.Line
import com.valtatix.dorravel.Offset2
import com.valtatix.dorravel.PrevData
import me.ixvito.geok.BBox
import me.ixvito.geok.Datum
import me.ixvito.geok.LatLng
import me.ixvito.geok.area
import me.ixvito.geok.centroid
import me.ixvito.geok.close
import me.ixvito.geok.distance
import me.ixvito.geok.intersectionsWith
import me.ixvito.geok.isClosed
import me.ixvito.geok.isIntersectWith
import me.ixvito.geok.open
import me.ixvito.geok.safeSortedClockwise
import timber.log.Timber
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

data class AdvPolygon(
    var boundary: List<LatLng>,
    var holes: List<List<LatLng>> = listOf(),
    var useAutoSort: Boolean = false,
) : Geometry {
    override val type: String = AdvPolygon::class.simpleName!!

    /**
     * Computed once from the constructor's boundary before init runs; sorting keeps the same
     * points, but later reassigning boundary does not refresh it.
     */
    val bbox: BBox = BBox.from(boundary)

    init {
        require(boundary.size >= 3) { "Boundary of polygon should have at least 3 point" }
        if (useAutoSort) {
            this.boundary = boundary.safeSortedClockwise()
            this.holes = holes.map { hole ->
                hole.safeSortedClockwise()
            }
        }
    }

    constructor(
        boundary: List<LatLng>,
        vararg holes: List<LatLng>,
    ) : this(boundary, holes.toList(), useAutoSort = false)

    constructor(vararg latlngs: LatLng) : this(boundary = latlngs.toList(), holes = listOf(), useAutoSort = false)

    /**
     * Each pair is read as (x, y) and passed with y first, the argument order this class uses
     * everywhere it builds a LatLng.
     */
    constructor(vararg xyPair: Pair<Double, Double>) : this(
        boundary = xyPair.map { pair ->
            LatLng(
                pair.second,
                pair.first,
            )
        },
        holes = listOf(),
        useAutoSort = false,
    )

    /**
     * Extends the line through the two points to the boundary's extent, once left-to-right and
     * once top-to-bottom, and returns every boundary crossing. A crossing hit by both passes
     * appears twice, and a pass that throws or whose line leaves the coordinate range adds nothing.
     */
    fun intersectionWith(other: Pair<LatLng, LatLng>): List<LatLng> {
        if (boundary.size < 2) {
            return listOf()
        }
        // Appends the first vertex so the edge back to the start is part of the tested ring.
        val newBoundary =
            boundary.toMutableList().apply {
                add(boundary[0])
            }
        val startPoint = other.first
        val endPoint = other.second
        val left = boundary.minOf { it.x }
        val right = boundary.maxOf { it.x }
        val top = boundary.minOf { it.y }
        val bottom = boundary.maxOf { it.y }

        // A vertical line makes k infinite, so the left-to-right values become infinite or NaN and
        // only the top-to-bottom pass can run; a horizontal line does the same to the x values.
        // Example: from (0, 0) to (2, 1), k = 0.5, and with left = -4, yAtLeft = -2.
        val k: Double = (endPoint.y - startPoint.y) / (endPoint.x - startPoint.x)

        val yAtLeft = startPoint.y + k * (left - startPoint.x)
        val yAtRight = startPoint.y + k * (right - startPoint.x)

        val pointAtLeft = LatLng(
            yAtLeft.coerceIn(-90.0, 90.0),
            left,
        )
        val pointAtRight = LatLng(
            yAtRight.coerceIn(-90.0, 90.0),
            right,
        )

        val xAtTop = startPoint.x + 1 / k * (top - startPoint.y)
        val xAtBottom = startPoint.x + 1 / k * (bottom - startPoint.y)

        val pointAtTop = LatLng(
            top,
            xAtTop.coerceIn(-180.0, 180.0),
        )
        val pointAtBottom = LatLng(
            bottom,
            xAtBottom.coerceIn(-180.0, 180.0),
        )

        val result = mutableListOf<LatLng>()
        // Exceptions from intersectionsWith are swallowed, so a failing pass just adds no points.
        if (yAtLeft in -90.0..90.0 && yAtRight in -90.0..90.0) try {
            result.addAll(intersectionsWith(Pair(pointAtLeft, pointAtRight), newBoundary))
        } catch (e: Exception) {
        }
        if (xAtTop in -180.0..180.0 && xAtBottom in -180.0..180.0) try {
            result.addAll(intersectionsWith(Pair(pointAtTop, pointAtBottom), newBoundary))
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * A vertex of the boundary or of any hole counts as contained without running the inside test.
     */
    fun contains(coordinate: LatLng): Boolean {
        if (boundary.contains(coordinate)) {
            return true
        }
        holes.forEach { hole ->
            if (hole.contains(coordinate)) {
                return true
            }
        }
        // Holes are tested only when the point is outside the boundary, and a point inside a hole
        // also returns true.
        if (coordinate.insideOf(boundary)) {
            return true
        } else {
            holes.forEach { hole ->
                if (coordinate.insideOf(hole)) {
                    return true
                }
            }
        }
        return false
    }

    fun contains(point: Point): Boolean = contains(coordinate = point.coordinates)

    fun intersectionWith(other: AdvPolygon): AdvPolygon? {
        // The points become the new boundary in the order intersectionsWith returns them, and both
        // polygons' holes are ignored.
        val intersections = intersectionsWith(boundary, other.boundary)
        if (intersections.size < 3) {
            return null
        }
        return AdvPolygon(
            boundary = intersections,
            holes = listOf(),
            useAutoSort = false,
        )
    }

    /**
     * New holes are sorted only when useAutoSort is set; existing holes are kept as they are and
     * the list is replaced, not changed in place.
     */
    fun addHole(vararg holes: List<LatLng>) {
        val newHole =
            holes
                .map { ls ->
                    if (useAutoSort) {
                        ls.safeSortedClockwise()
                    } else {
                        ls
                    }
                }
        val temp = this.holes.toMutableList()
        temp.addAll(newHole)
        this.holes = temp
    }

    fun area(earthRadius: Double = Datum.WSG84.equatorialRad): Double =
        holes.fold(area(boundary, earthRadius)) { acc, hole ->
            acc - area(hole, earthRadius)
        }

    val centroid: LatLng
        get() = (if (boundary.isClosed()) boundary.open() else boundary).centroid
    /**
     * An open boundary is closed first, so the edge back to the first vertex is included in the
     * length.
     */
    val perimeter: Double
        get() = if (!boundary.isClosed()) boundary.close().distance else boundary.distance

    fun isClosed(): Boolean = boundary.isClosed()

    companion object {
        // Intersection point of the lines through both segments
        fun segmentIntersection(
            line1: Line,
            line2: Line,
        ): Offset2 {
            val dx1: Double = line1.p1.x - line1.p0.x
            val dx2: Double = line2.p0.x - line2.p1.x
            val dy1: Double = line1.p1.y - line1.p0.y
            val dy2: Double = line2.p0.y - line2.p1.y
            // Solves line1.p0 + t2·(line1.p1 − line1.p0) = line2.p0 + s·(line2.p0 − line2.p1) by
            // Cramer's rule; t2 is not limited to 0..1, and parallel lines give a zero denominator
            // and infinite or NaN coordinates. Example: (0,0)-(2,0) and (1,-1)-(1,1) give t2 = 2 /
            // 4 = 0.5, so (1, 0).
            val t2: Double = ((line2.p0.y - line1.p0.y) * dx2 - (line2.p0.x - line1.p0.x) * dy2) / (dx2 * dy1 - dy2 * dx1)

            return Offset2(
                line1.p0.x + t2 * dx1,
                line1.p0.y + t2 * dy1,
            )
        }
    }

    fun getExpandedAdvPolygon(expandRadiusMeter: Double): AdvPolygon {
        val expandPoly = this
        val newPolyPts = mutableListOf<LatLng>()
        val tempB = mutableListOf<LatLng>()
        val lastPt = expandPoly.boundary.lastOrNull()
        if (lastPt != null) {
            val ptsDist = expandPoly.centroid.distanceTo(lastPt)
            val centroid = expandPoly.centroid
            // ptsDist comes from distanceTo and centralDist is plain coordinate distance, so their
            // ratio turns one distanceTo unit into coordinate units. Example: 0.01 over 1000 gives
            // 0.00001, so a radius of 50 becomes 0.0005.
            val centralDist = abs(sqrt((lastPt.x - centroid.x).pow(2) + (lastPt.y - centroid.y).pow(2)))
            val ptsCentralDistRatio = centralDist / ptsDist
            val expandDist = expandRadiusMeter * ptsCentralDistRatio

            // Probe a point left of each edge; if any lands inside, the outside is on the right
            var isLeftSideOutside = true
            var probePrevPt: LatLng = lastPt
            for (pt in expandPoly.boundary) {
                val dx = pt.x - probePrevPt.x
                val dy = -(pt.y - probePrevPt.y)
                val lenSquared = dx * dx + dy * dy
                try {
                    val len = sqrt(lenSquared)
                    // The probe lies ptsCentralDistRatio from each edge's end vertex along (-Δy,
                    // Δx), the left normal; a zero-length edge gives NaN coordinates, not an
                    // exception.
                    if (contains(LatLng(pt.y + dx / len * ptsCentralDistRatio, pt.x + dy / len * ptsCentralDistRatio))) {
                        isLeftSideOutside = false
                        break
                    }
                } catch (e: Exception) {
                }
                probePrevPt = pt
            }

            var firstParallelData: PrevData? = null
            val ring = if (expandPoly.isClosed()) expandPoly.boundary.open() else expandPoly.boundary
            // Starting from the last vertex makes the first pass handle the edge from the last
            // vertex to the first.
            var prevParallelData =
                PrevData(
                    line = null,
                    pt =
                        Offset2(
                            ring.last().x,
                            ring.last().y,
                        ),
                )
            ring.forEachIndexed { i, it ->
                val start =
                    Offset2(
                        it.x,
                        it.y,
                    )
                val dx = it.x - prevParallelData.pt.x
                val dy = it.y - prevParallelData.pt.y
                // The side picked by the probe decides the normal, so each edge is pushed
                // expandDist toward the outside.
                val normal = if (isLeftSideOutside) Offset2(-dy, dx) else Offset2(dy, -dx)
                val normalLen = sqrt(normal.y * normal.y + normal.x * normal.x)
                val offsetX = normal.x / normalLen * expandDist
                val offsetY = normal.y / normalLen * expandDist
                val parallelLine =
                    Line(
                        Offset2(prevParallelData.pt.x + offsetX, prevParallelData.pt.y + offsetY),
                        Offset2(it.x + offsetX, it.y + offsetY),
                    )
                // Crossing the previous offset edge with this one gives the corner at their shared
                // vertex; for vertices 0 to n-1 this yields corners 0 to n-2 in order, and
                // parallel neighbours yield none.
                prevParallelData.line?.let { pSlope ->
                    val temp = segmentIntersection(pSlope, parallelLine)
                    try {
                        if (!(temp.x.isInfinite() || temp.x.isNaN() || temp.y.isInfinite() || temp.y.isNaN())) {
                            tempB.add(LatLng(temp.y, temp.x))
                        }
                    } catch (e: Exception) {
                        println("!!!!!!!!!!!!!!! ${e.stackTraceToString()}")
                    }
                }
                prevParallelData = PrevData(parallelLine, start)
                if (i == 0) {
                    firstParallelData = prevParallelData
                }
            }
            // Joining the last offset edge with the first adds the corner at the last vertex, so
            // tempB holds at most one corner per vertex, in order.
            firstParallelData?.let { first ->
                val temp = segmentIntersection(prevParallelData.line!!, first.line!!)
                try {
                    if (!(temp.x.isInfinite() || temp.x.isNaN() || temp.y.isInfinite() || temp.y.isNaN())) {
                        tempB.add(LatLng(temp.y, temp.x))
                    }
                } catch (e: Exception) {
                    println("!!!!!!!!!!!!!!! ${e.stackTraceToString()}")
                }
            }
        }

        // Removes loops where offset edges cross each other, which happens at concave corners;
        // needs at least four corners.
        if (tempB.size > 3) {
            tempB.lastOrNull()?.let { lastTempPt ->
                var prevPt = lastTempPt
                var nextPt: LatLng? = null
                tempB.forEachIndexed { i, pt ->
                    // Points up to the end of a crossing segment are skipped
                    if (nextPt == null || nextPt == pt) {
                        val currLine = Pair(prevPt, pt)
                        Timber.d("currLine ${i}:${currLine}")
                        var isIntersect = false
                        // Only edges starting at indices i to i+9, below the last index, are
                        // tested, so crossings further along are kept.
                        for (j in i until min(tempB.size - 1, i + 10)) {
                            val targetPt = tempB[j]
                            val targetNextPt = tempB.getOrNull(j + 1) ?: tempB.first()
                            nextPt = targetNextPt
                            val targetLine = Pair(targetPt, targetNextPt)
                            // Edges sharing an endpoint with the current edge are excluded.
                            // Example: if (p3, p4) crosses (p5, p6), p4 and p5 are skipped, p6 is
                            // tested again and the kept ring runs p3, p6.
                            if (targetPt != pt && targetNextPt != prevPt && isIntersectWith(currLine, targetLine)) {
                                isIntersect = true
                                Timber.d("targetLine ${targetLine}")
                                break
                            }
                        }
                        if (!isIntersect) {
                            newPolyPts.add(pt)
                            nextPt = null
                        }
                    }
                    prevPt = pt
                }
            }
        }
        Timber.d("tempBoundary.size ${tempB.size}")
        Timber.d("newBoundary.size ${newPolyPts.size}")
        // With fewer than three kept points the raw corners are used; if those are also fewer than
        // three, the constructor's require throws.
        if (newPolyPts.size < 3) {
            newPolyPts.clear()
            newPolyPts.addAll(tempB)
        }
        return AdvPolygon(
            boundary = newPolyPts,
            holes = listOf(),
            useAutoSort = useAutoSort,
        )
    }
}
