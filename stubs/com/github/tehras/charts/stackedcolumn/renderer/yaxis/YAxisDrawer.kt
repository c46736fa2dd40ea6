/*
 * Stand-in for the chart library com.github.tehras.charts (not served): the y axis of the bar,
 * stacked column and line charts, a line along the right edge of its area and labelCount values
 * from the minimum to the maximum at their heights in the chart's area.
 */
package com.github.tehras.charts.stackedcolumn.renderer.yaxis

import android.graphics.Paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.github.tehras.charts.drawChartText

class YAxisDrawer(
    private val axisLineThickness: Dp = 1.dp,
    private val axisLineColor: Color = Color.Gray,
    private val labelTextSize: TextUnit = 12.sp,
    private val labelTextColor: Color = Color.White,
    private val labelValueFormatter: (Float) -> String = { "%.1f".format(it) },
) {
    fun drawAxisLine(drawScope: DrawScope, canvas: Canvas, drawableArea: Rect) = with(drawScope) {
        val x = drawableArea.right - axisLineThickness.toPx() / 2f
        drawLine(axisLineColor, Offset(x, drawableArea.top), Offset(x, drawableArea.bottom), axisLineThickness.toPx())
    }

    fun drawAxisLabels(
        drawScope: DrawScope,
        canvas: Canvas,
        drawableArea: Rect,
        chartArea: Rect,
        minValue: Float,
        maxValue: Float,
        labelCount: Int?,
    ) = with(drawScope) {
        val count = (labelCount ?: 3).coerceAtLeast(2)
        val x = drawableArea.right - axisLineThickness.toPx() - 4.dp.toPx()
        for (i in 0 until count) {
            val fraction = i / (count - 1f)
            val y = chartArea.bottom - chartArea.height * fraction + labelTextSize.toPx() / 3f
            drawChartText(labelValueFormatter(minValue + (maxValue - minValue) * fraction), x, y, labelTextSize.toPx(), labelTextColor, Paint.Align.RIGHT)
        }
    }
}
