/*
 * Stand-in for the chart library com.github.tehras.charts (not served): draws a bar's label in the
 * x-axis area, centred under the bar.
 */
package com.github.tehras.charts.stackedcolumn.renderer.label

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.github.tehras.charts.drawChartText

class LabelDrawer(private val labelTextSize: TextUnit = 12.sp, private val labelTextColor: Color = Color.White) {
    fun requiredXAxisHeight(drawScope: DrawScope): Float = with(drawScope) { labelTextSize.toPx() * 1.5f }

    fun requiredAboveBarHeight(drawScope: DrawScope): Float = with(drawScope) { labelTextSize.toPx() / 2f }

    fun drawLabel(drawScope: DrawScope, canvas: Canvas, label: String, barArea: Rect, xAxisArea: Rect) = with(drawScope) {
        drawChartText(label, barArea.center.x, xAxisArea.bottom - labelTextSize.toPx() / 3f, labelTextSize.toPx(), labelTextColor)
    }
}
