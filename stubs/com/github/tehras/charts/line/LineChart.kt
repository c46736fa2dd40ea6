/*
 * Stand-in for the chart library com.github.tehras.charts (not served): data and layout of a line
 * chart and the drawing of one line. The y axis takes a fixed width on the left, the x axis the
 * bottom; points stand at the centres of equal slots (as the x-axis labels do), at their value's
 * height in the line's range, and the line grows from left to right with the animation.
 */
package com.github.tehras.charts.line

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import com.github.tehras.charts.line.renderer.line.LineDrawer
import com.github.tehras.charts.line.renderer.line.LineShader
import com.github.tehras.charts.line.renderer.line.SolidLineDrawer
import com.github.tehras.charts.line.renderer.point.PointDrawer

/** minY and maxY, when given, fix the range so that several lines share one scale. */
class LineChartData(
    val points: List<Point>,
    val lineDrawer: LineDrawer = SolidLineDrawer(),
    minY: Float? = null,
    maxY: Float? = null,
) {
    class Point(val value: Float, val label: String)

    val minYValue: Float = minY ?: points.minOfOrNull { it.value } ?: 0f
    val maxYValue: Float = maxY ?: points.maxOfOrNull { it.value } ?: 0f
}

object LineChartUtils {
    fun calculateYAxisDrawableArea(drawScope: DrawScope, xAxisLabelSize: Float, size: Size): Rect =
        Rect(0f, 0f, with(drawScope) { 40.dp.toPx() }, size.height - xAxisLabelSize)

    fun calculateXAxisDrawableArea(yAxisWidth: Float, labelHeight: Float, size: Size): Rect =
        Rect(yAxisWidth, size.height - labelHeight, size.width, size.height)

    /** The labels' area, inset by offset on both sides as the points are. */
    fun calculateXAxisLabelsDrawableArea(xAxisDrawableArea: Rect, offset: Float): Rect =
        Rect(xAxisDrawableArea.left + offset, xAxisDrawableArea.top, xAxisDrawableArea.right - offset, xAxisDrawableArea.bottom)

    fun calculateDrawableArea(xAxisDrawableArea: Rect, yAxisDrawableArea: Rect, size: Size, offset: Float): Rect =
        Rect(xAxisDrawableArea.left + offset, yAxisDrawableArea.top, size.width - offset, yAxisDrawableArea.bottom)

    internal fun pointLocations(chartData: LineChartData, drawableArea: Rect): List<Offset> {
        val range = (chartData.maxYValue - chartData.minYValue).takeIf { it > 0f } ?: 1f
        val slot = drawableArea.width / chartData.points.size.coerceAtLeast(1)
        return chartData.points.mapIndexed { index, point ->
            Offset(
                drawableArea.left + slot * (index + 0.5f),
                drawableArea.bottom - drawableArea.height * (point.value - chartData.minYValue) / range,
            )
        }
    }
}

fun drawLine(
    parent: DrawScope,
    pointDrawer: PointDrawer,
    lineDrawer: LineDrawer,
    lineShader: LineShader,
    canvas: Canvas,
    animatable: Animatable<Float, AnimationVector1D>,
    chartData: LineChartData,
    drawableArea: Rect,
    color: Color?,
) {
    val locations = LineChartUtils.pointLocations(chartData, drawableArea)
    if (locations.isEmpty()) return
    val right = drawableArea.left + drawableArea.width * animatable.value
    val shown = locations.filter { it.x <= right }.ifEmpty { listOf(locations.first()) }
    val linePath = Path().apply {
        moveTo(shown.first().x, shown.first().y)
        shown.drop(1).forEach { lineTo(it.x, it.y) }
    }
    val fillPath = Path().apply {
        addPath(linePath)
        lineTo(shown.last().x, drawableArea.bottom)
        lineTo(shown.first().x, drawableArea.bottom)
        close()
    }
    lineShader.fillLine(parent, canvas, fillPath)
    lineDrawer.drawLine(parent, canvas, linePath)
    shown.forEach { pointDrawer.drawPoint(parent, canvas, it, color) }
}
