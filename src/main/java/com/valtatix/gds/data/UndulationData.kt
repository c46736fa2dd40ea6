/*
 * Bundles a map bitmap, an angle and four corner locations, and works out once, from the bitmap's
 * centre pixels, whether the data counts as supported.
 */
package com.valtatix.gds.data

import android.graphics.Bitmap
import android.graphics.Color
import android.location.Location

data class UndulationData(
    val map: Bitmap,
    val angle: Double,
    val leftTop: Location,
    val rightTop: Location,
    val rightBottom: Location,
    val leftBottom: Location
) {
    // Looks at the 3x3 pixels around the map centre for the opaque (152, 255, 0) marker colour
    val isSupported by lazy {
        var sc = true
        val cx = map.width / 2
        val cy = map.height / 2
        for (x in cx - 1..cx + 1) {
            for (y in cy - 1..cy + 1) {
                val pix = map.getPixel(x, y)
                val a = Color.alpha(pix)
                val r = Color.red(pix)
                val g = Color.green(pix)
                val b = Color.blue(pix)
                // One matching pixel makes the result false, and both breaks then stop the scan,
                // so true means none of the nine pixels matched.
                sc = if (a == 255 && r == 152 && g == 255 && b == 0) {
                    false
                } else {
                    true
                }
                if (!sc) break
            }
            if (!sc) break
        }
        sc
    }
}
