/*
 * Stand-in for the chart library com.github.tehras.charts (not served): data of a stacked column
 * chart and the layout of its columns. Each column is as high as its values' sum against the
 * highest sum, scaled by its own animation progress.
 */
package com.github.tehras.charts.stackedcolumn

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.github.tehras.charts.stackedcolumn.renderer.label.LabelDrawer

class StackedColumnChartData(val bars: List<Column>) {
    class Column(val values: List<Float>, val label: String)

    val maxYValue: Float get() = bars.maxOfOrNull { it.values.sum() } ?: 0f
}

object StackedColumnChartUtils {
    fun forEachWithArea(
        chartData: StackedColumnChartData,
        drawScope: DrawScope,
        drawableArea: Rect,
        progress: List<Animatable<Float, AnimationVector1D>>,
        labelDrawer: LabelDrawer,
        block: (columnArea: Rect, column: StackedColumnChartData.Column) -> Unit,
    ) {
        val count = chartData.bars.size
        if (count == 0) return
        val max = chartData.maxYValue.takeIf { it > 0f } ?: 1f
        val slot = drawableArea.width / count
        val height = drawableArea.height - labelDrawer.requiredAboveBarHeight(drawScope)
        chartData.bars.forEachIndexed { index, column ->
            val columnHeight = height * column.values.sum() / max * (progress.getOrNull(index)?.value ?: 1f)
            val left = drawableArea.left + slot * index + slot * 0.2f
            block(Rect(left, drawableArea.bottom - columnHeight, left + slot * 0.6f, drawableArea.bottom), column)
        }
    }
}
