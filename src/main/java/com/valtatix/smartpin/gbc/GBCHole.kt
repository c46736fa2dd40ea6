/*
 * Holds one hole's tee box polygon, its green centers and two lists of green polygons. The default
 * list keeps the base shapes, while greenAreas holds expanded copies and stays empty until
 * setGreenCheckRange runs.
 */
package com.valtatix.smartpin.gbc

import android.location.Location
import com.valtatix.smartpin.support.AdvPolygon

data class GBCHole(val holeNum: Int, val par: Int) {

    internal lateinit var teeboxArea: AdvPolygon
    val greenCenter: MutableList<Location> = arrayListOf()

    internal val defaultGreenAreas: MutableList<AdvPolygon> = arrayListOf()
    internal var greenAreas: List<AdvPolygon> = listOf()

    /**
     * Equality and hashing consider only holeNum and par, so the geometry plays no part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GBCHole) return false

        if (holeNum != other.holeNum) return false
        if (par != other.par) return false

        return true
    }

    override fun hashCode(): Int {
        var result = holeNum.hashCode()
        result = 31 * result + par.hashCode()
        return result
    }

    /**
     * Expands from defaultGreenAreas every time, so repeated calls replace earlier results instead
     * of stacking them, and indices stay aligned with the base list.
     */
    fun setGreenCheckRange(rangeMeter: Double) {
        greenAreas = defaultGreenAreas.map { originalGreenArea ->
            originalGreenArea.getExpandedAdvPolygon(rangeMeter)
        }
    }
}
