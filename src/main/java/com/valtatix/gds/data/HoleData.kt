/*
 * Pairs a map bitmap with four Location values, one for each named corner.
 */
package com.valtatix.gds.data

import android.graphics.Bitmap
import android.location.Location

data class HoleData(
    val map: Bitmap,
    val leftTop: Location,
    val rightTop: Location,
    val rightBottom: Location,
    val leftBottom: Location
)
