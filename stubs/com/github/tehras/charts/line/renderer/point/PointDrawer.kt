/*
 * Stand-in for the chart library com.github.tehras.charts (not served): draws a line chart's point
 * as a filled circle.
 */
package com.github.tehras.charts.line.renderer.point

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class PointDrawer(private val diameter: Dp = 8.dp, private val color: Color = Color.White) {
    fun drawPoint(drawScope: DrawScope, canvas: Canvas, center: Offset, lineColor: Color?) = with(drawScope) {
        drawCircle(lineColor ?: color, diameter.toPx() / 2f, center)
    }
}
