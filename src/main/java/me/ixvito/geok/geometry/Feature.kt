/*
 * Pairs a geometry with optional properties; bbox comes only from LineString, Polygon or
 * GeometryCollection, otherwise null.
 */
package me.ixvito.geok.geometry

import me.ixvito.geok.BBox

data class Feature<T>(
    val geometry: Geometry,
    var properties: T? = null,
) {
    val type: String = "Feature"
    val bbox: BBox? =
        when (geometry) {
            is LineString -> geometry.bbox
            is Polygon -> geometry.bbox
            is GeometryCollection -> geometry.bbox
            else -> null
        }
}
