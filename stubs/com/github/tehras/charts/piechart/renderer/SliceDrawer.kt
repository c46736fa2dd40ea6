/*
 * Stand-in for the chart library com.github.tehras.charts (not served): how a pie chart slice is
 * drawn. SimpleSliceDrawer draws a ring segment whose thickness is a percentage of the radius and,
 * with a format, the slice's value in the middle of the segment.
 */
package com.github.tehras.charts.piechart.renderer

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import com.github.tehras.charts.drawChartText
import com.github.tehras.charts.piechart.PieChartData
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

interface SliceDrawer {
    fun drawSlice(drawScope: DrawScope, canvas: Canvas, area: Size, startAngle: Float, sweepAngle: Float, slice: PieChartData.Slice)
}

class SimpleSliceDrawer(
    private val sliceThickness: Float = 25f,
    private val valueTextFormat: String? = null,
    private val valueTextColor: Color = Color.White,
) : SliceDrawer {
    init {
        // This stub lets a thickness from 0 up to 10 pass, unlike the library's SimpleSliceDrawer,
        // which requires 10 to 100.
        require(sliceThickness in 0f..100f) { "sliceThickness is a percentage of the radius" }
    }

    override fun drawSlice(drawScope: DrawScope, canvas: Canvas, area: Size, startAngle: Float, sweepAngle: Float, slice: PieChartData.Slice) {
        val radius = min(area.width, area.height) / 2f
        val thickness = radius * sliceThickness / 100f
        val arcRadius = radius - thickness / 2f
        val center = Offset(area.width / 2f, area.height / 2f)
        drawScope.drawArc(
            color = slice.color,
            startAngle = startAngle,
            sweepAngle = sweepAngle,
            useCenter = false,
            topLeft = Offset(center.x - arcRadius, center.y - arcRadius),
            size = Size(arcRadius * 2, arcRadius * 2),
            style = Stroke(width = thickness),
        )
        if (valueTextFormat != null && sweepAngle >= 15f) {
            val middle = Math.toRadians((startAngle + sweepAngle / 2f).toDouble())
            val textSize = thickness / 3f
            drawScope.drawChartText(
                valueTextFormat.format(slice.value),
                center.x + arcRadius * cos(middle).toFloat(),
                center.y + arcRadius * sin(middle).toFloat() + textSize / 3f,
                textSize,
                valueTextColor,
            )
        }
    }
}
