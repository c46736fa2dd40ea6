/*
 * Builds a polygon from each green outline of at least three points and returns it expanded by
 * 50.0, but only when the hole supports maps; an unsupported hole or no usable outline gives an
 * empty list.
 */
package com.calvoto.fyardage.viewmodel

import me.ixvito.geok.LatLng
import me.ixvito.geok.geometry.AdvPolygon

class GreenPolygonsExpanded50(private val holeInfo: GameViewModel.RoundHoleInfo) :
    Function0<List<AdvPolygon>> {
    override fun invoke(): List<AdvPolygon> {
        val polygons = mutableListOf<AdvPolygon>()
        if (holeInfo.isMapSupported()) {
            holeInfo.holeInfo.greenList.forEach { it ->
                if (it.size > 2) {
                    val p = AdvPolygon(it.map {
                        LatLng(it.latitude, it.longitude)
                    })
                    polygons.add(p.getExpandedAdvPolygon(50.0))
                }
            }
        }
        return polygons
    }
}
