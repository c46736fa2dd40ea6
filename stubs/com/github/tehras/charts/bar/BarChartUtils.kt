/*
 * Stand-in for the chart library com.github.tehras.charts (not served): the layout of a bar chart.
 * The y axis takes a fixed width on the left, the x axis (line and labels) the bottom; the bars
 * stand in equal slots above the x axis, each barWidth wide, as high as its value in the data's
 * range. index shifts the bars of the index-th data set of a group sideways by whole bar widths.
 */
package com.github.tehras.charts.bar

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import com.github.tehras.charts.bar.single.BarChartData
import com.github.tehras.charts.stackedcolumn.renderer.label.LabelDrawer
import com.github.tehras.charts.stackedcolumn.renderer.xaxis.XAxisDrawer

object BarChartUtils {
    /** The x-axis area and the y-axis area, in that order. */
    fun axisAreas(drawScope: DrawScope, totalSize: Size, xAxisDrawer: XAxisDrawer, labelDrawer: LabelDrawer): Pair<Rect, Rect> {
        val yAxisWidth = with(drawScope) { 40.dp.toPx() }
        val xAxisHeight = xAxisDrawer.requiredHeight(drawScope) + labelDrawer.requiredXAxisHeight(drawScope)
        val xAxisTop = totalSize.height - xAxisHeight
        return Rect(yAxisWidth, xAxisTop, totalSize.width, totalSize.height) to Rect(0f, 0f, yAxisWidth, xAxisTop)
    }

    fun barDrawableArea(xAxisArea: Rect): Rect = Rect(xAxisArea.left, 0f, xAxisArea.right, xAxisArea.top)

    fun forEachWithArea(
        barChartData: BarChartData,
        drawScope: DrawScope,
        barDrawableArea: Rect,
        barWidth: Float,
        labelDrawer: LabelDrawer,
        index: Int,
        block: (barArea: Rect, bar: BarChartData.Bar) -> Unit,
    ) {
        val count = barChartData.bars.size
        if (count == 0) return
        val min = barChartData.minYValue
        val range = (barChartData.maxYValue - min).takeIf { it > 0f } ?: 1f
        val slot = barDrawableArea.width / count
        val height = barDrawableArea.height - labelDrawer.requiredAboveBarHeight(drawScope)
        barChartData.bars.forEachIndexed { position, bar ->
            val barHeight = height * (bar.value - min) / range
            val left = barDrawableArea.left + slot * position + (slot - barWidth) / 2f + index * barWidth
            block(Rect(left, barDrawableArea.bottom - barHeight, left + barWidth, barDrawableArea.bottom), bar)
        }
    }
}
