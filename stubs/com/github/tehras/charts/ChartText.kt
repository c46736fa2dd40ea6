/*
 * Stand-in for the chart library com.github.tehras.charts (not served): text drawing shared by the
 * axis and label drawers of this folder.
 */
package com.github.tehras.charts

import android.graphics.Paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas

/** Draws one line of text centred on x with its baseline at y. */
internal fun DrawScope.drawChartText(text: String, x: Float, y: Float, sizePx: Float, color: Color, align: Paint.Align = Paint.Align.CENTER) {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = sizePx
        this.color = color.toArgb()
        textAlign = align
    }
    drawIntoCanvas { it.nativeCanvas.drawText(text, x, y, paint) }
}
