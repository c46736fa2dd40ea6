/*
 * Stand-in for the chart library com.github.tehras.charts (not served): draws a stacked column,
 * one segment a value from the bottom up, segment i in colors[i].
 */
package com.github.tehras.charts.stackedcolumn.renderer.column

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.github.tehras.charts.stackedcolumn.StackedColumnChartData

class ColumnDrawer(private val colors: List<Color>) {
    fun drawColumn(drawScope: DrawScope, canvas: Canvas, columnArea: Rect, column: StackedColumnChartData.Column) {
        val total = column.values.sum()
        if (total <= 0f) return
        var bottom = columnArea.bottom
        column.values.forEachIndexed { index, value ->
            val height = columnArea.height * value / total
            drawScope.drawRect(
                color = colors.getOrElse(index) { Color.Gray },
                topLeft = Offset(columnArea.left, bottom - height),
                size = Size(columnArea.width, height),
            )
            bottom -= height
        }
    }
}
