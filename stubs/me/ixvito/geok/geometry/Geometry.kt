/*
 * Stand-in for the geometry types of the geometry library me.ixvito.geok (not served): the
 * Geometry interface that the app's AdvPolygon implements, and the point, line string, polygon and
 * collection that its callers build, with the members they use.
 */
package me.ixvito.geok.geometry

import me.ixvito.geok.BBox
import me.ixvito.geok.LatLng
import me.ixvito.geok.centroid

interface Geometry {
    val type: String
}

data class Point(val coordinates: LatLng) : Geometry {
    override val type: String get() = "Point"
}

data class LineString(val coordinates: List<LatLng>) : Geometry {
    override val type: String get() = "LineString"
    val bbox: BBox get() = BBox.from(coordinates)
    val centroid: LatLng get() = coordinates.centroid
}

/** A ring with optional holes; a point inside a hole is not contained. */
class Polygon(val boundary: List<LatLng>, val holes: List<List<LatLng>> = listOf()) : Geometry {
    constructor(vararg boundary: LatLng) : this(boundary.toList())
    constructor(boundary: Array<LatLng>, vararg holes: Array<LatLng>) : this(boundary.toList(), holes.map { it.toList() })

    override val type: String get() = "Polygon"
    val bbox: BBox get() = BBox.from(boundary)

    fun contains(coordinate: LatLng): Boolean =
        coordinate.insideOf(boundary) && holes.none { coordinate.insideOf(it) }
}

data class GeometryCollection(val geometries: List<Geometry>) : Geometry {
    override val type: String get() = "GeometryCollection"
    val bbox: BBox?
        get() = geometries.mapNotNull {
            when (it) {
                is Point -> BBox.from(listOf(it.coordinates))
                is LineString -> it.bbox
                is Polygon -> it.bbox
                is GeometryCollection -> it.bbox
                else -> null
            }
        }.takeIf { it.isNotEmpty() }?.let { boxes ->
            BBox(boxes.minOf { it.minLatitude }, boxes.minOf { it.minLongitude }, boxes.maxOf { it.maxLatitude }, boxes.maxOf { it.maxLongitude })
        }
}
