/*
 * Stand-in for the chart library com.github.tehras.charts (not served): the x axis of the bar,
 * stacked column and line charts, a line along the top of its area and labels spread evenly below.
 */
package com.github.tehras.charts.stackedcolumn.renderer.xaxis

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

class XAxisDrawer(
    private val axisLineThickness: Dp = 1.dp,
    private val axisLineColor: Color = Color.Gray,
    private val labelTextSize: TextUnit = 12.sp,
    private val labelTextColor: Color = Color.White,
) {
    fun requiredHeight(drawScope: DrawScope): Float = with(drawScope) { axisLineThickness.toPx() + labelTextSize.toPx() * 1.5f }

    fun drawAxisLine(drawScope: DrawScope, canvas: Canvas, drawableArea: Rect) = with(drawScope) {
        val y = drawableArea.top + axisLineThickness.toPx() / 2f
        drawLine(axisLineColor, Offset(drawableArea.left, y), Offset(drawableArea.right, y), axisLineThickness.toPx())
    }

    fun drawAxisLabels(drawScope: DrawScope, canvas: Canvas, drawableArea: Rect, labels: List<String>) = with(drawScope) {
        if (labels.isEmpty()) return@with
        val slot = drawableArea.width / labels.size
        val baseline = drawableArea.top + axisLineThickness.toPx() + labelTextSize.toPx() * 1.1f
        labels.forEachIndexed { index, label ->
            drawChartText(label, drawableArea.left + slot * (index + 0.5f), baseline, labelTextSize.toPx(), labelTextColor)
        }
    }
}
