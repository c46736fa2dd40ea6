/*
 * Stand-in for the chart library com.github.tehras.charts (not served): data of a bar chart. The
 * value range starts at zero unless a bar is below it.
 */
package com.github.tehras.charts.bar.single

import androidx.compose.ui.graphics.Color

class BarChartData(val bars: List<Bar>) {
    class Bar(val value: Float, val color: Color, val label: String)

    val maxYValue: Float get() = maxOf(bars.maxOfOrNull { it.value } ?: 0f, 0f)
    val minYValue: Float get() = minOf(bars.minOfOrNull { it.value } ?: 0f, 0f)
}
