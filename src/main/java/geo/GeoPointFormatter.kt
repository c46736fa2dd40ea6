/*
 * Formats a geo point as "[longitude, latitude]", longitude first, using Realm's opt-in geospatial
 * API.
 */
@file:OptIn(io.realm.kotlin.annotations.ExperimentalGeoSpatialApi::class)

package geo

import io.realm.kotlin.types.geo.GeoPoint

object GeoPointFormatter : Function1<GeoPoint, String> {
    override fun invoke(point: GeoPoint): String =
        "[${point.longitude}, ${point.latitude}]"
}
