/*
 * Turns each green outline of the hole into a polygon when the hole supports maps, skipping
 * outlines with fewer than three points, so an unsupported hole yields an empty list.
 */
package com.calvoto.fyardage.viewmodel

import me.ixvito.geok.LatLng
import me.ixvito.geok.geometry.AdvPolygon

class GreenPolygons(private val holeInfo: GameViewModel.RoundHoleInfo) : Function0<List<AdvPolygon>> {
    override fun invoke(): List<AdvPolygon> {
        val polygons = mutableListOf<AdvPolygon>()
        if (holeInfo.isMapSupported()) {
            holeInfo.holeInfo.greenList.forEach { it ->
                if (it.size > 2) {
                    polygons.add(AdvPolygon(it.map {
                        LatLng(it.latitude, it.longitude)
                    }))
                }
            }
        }
        return polygons
    }
}
