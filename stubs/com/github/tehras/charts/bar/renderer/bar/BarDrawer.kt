/*
 * Stand-in for the chart library com.github.tehras.charts (not served): draws a bar as a filled
 * rectangle in the bar's colour.
 */
package com.github.tehras.charts.bar.renderer.bar

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.github.tehras.charts.bar.single.BarChartData

class BarDrawer {
    fun drawBar(drawScope: DrawScope, canvas: Canvas, barArea: Rect, bar: BarChartData.Bar) {
        drawScope.drawRect(color = bar.color, topLeft = barArea.topLeft, size = barArea.size)
    }
}
