package com.valtatix.gds.util

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Altitude File: a grid of heights over the club, little-endian like the hole and undulation
 * files. Header of six ints: west longitude and south latitude of the first cell, cell width and
 * height (all in millionths of a degree), column count and row count. Then one short per cell, in
 * decimeters, row by row from south to north, each row from west to east.
 */
object AltitudeUtil {
    private const val HEADER_SIZE = 24

    /**
     * Height in meters at the point, interpolated between the four surrounding cells; null outside
     * the grid or for a short file. Reads by absolute index, so the buffer's position is kept.
     */
    fun getAltitude(altitudeFileData: ByteBuffer, latitude: Double, longitude: Double): Double? {
        val data = altitudeFileData.duplicate().order(ByteOrder.LITTLE_ENDIAN)
        if (data.limit() < HEADER_SIZE) return null
        val west = data.getInt(0) / 1e6
        val south = data.getInt(4) / 1e6
        val cellWidth = data.getInt(8) / 1e6
        val cellHeight = data.getInt(12) / 1e6
        val columns = data.getInt(16)
        val rows = data.getInt(20)
        if (columns < 1 || rows < 1 || cellWidth <= 0 || cellHeight <= 0) return null
        if (data.limit() < HEADER_SIZE + columns * rows * 2) return null
        val x = (longitude - west) / cellWidth
        val y = (latitude - south) / cellHeight
        if (x < 0 || y < 0 || x > columns - 1 || y > rows - 1) return null
        val column = minOf(x.toInt(), maxOf(columns - 2, 0))
        val row = minOf(y.toInt(), maxOf(rows - 2, 0))
        fun height(c: Int, r: Int) = data.getShort(HEADER_SIZE + (minOf(r, rows - 1) * columns + minOf(c, columns - 1)) * 2) / 10.0
        val fx = x - column
        val fy = y - row
        val south2 = height(column, row) * (1 - fx) + height(column + 1, row) * fx
        val north2 = height(column, row + 1) * (1 - fx) + height(column + 1, row + 1) * fx
        return south2 * (1 - fy) + north2 * fy
    }
}
