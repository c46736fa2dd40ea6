/*
 * Stand-in for the chart library com.github.tehras.charts (not served): the pie chart the round
 * detail's score tab draws. Slices are laid clockwise from the top and grow in with the animation.
 */
package com.github.tehras.charts.piechart

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import com.github.tehras.charts.piechart.renderer.SimpleSliceDrawer
import com.github.tehras.charts.piechart.renderer.SliceDrawer

/** Slices in drawing order; normalizeValue, when given, is the value of a full circle. */
class PieChartData(val slices: List<Slice>, val normalizeValue: Float? = null) {
    class Slice(val value: Float, val color: Color)

    val totalSize: Float get() = normalizeValue ?: slices.sumOf { it.value.toDouble() }.toFloat()
}

@Composable
fun PieChart(
    pieChartData: PieChartData,
    modifier: Modifier = Modifier,
    animation: AnimationSpec<Float> = tween(durationMillis = 500),
    sliceDrawer: SliceDrawer = SimpleSliceDrawer(),
) {
    val progress = remember(pieChartData) { Animatable(0f) }
    LaunchedEffect(pieChartData) { progress.animateTo(1f, animation) }
    Canvas(modifier) {
        val total = pieChartData.totalSize
        if (total <= 0f) return@Canvas
        drawIntoCanvas { canvas ->
            var startAngle = -90f
            pieChartData.slices.forEach { slice ->
                val sweepAngle = 360f * slice.value / total * progress.value
                sliceDrawer.drawSlice(this, canvas, size, startAngle, sweepAngle, slice)
                startAngle += sweepAngle
            }
        }
    }
}
