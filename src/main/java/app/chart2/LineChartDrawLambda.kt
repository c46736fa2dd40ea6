/*
 * Builds a DrawScope lambda that draws a multi-series line chart. It works out the y-axis, x-axis,
 * x-label and plot areas from the current size, draws both axes and their labels, then draws each
 * series with the library's drawLine. The y labels span the lowest minimum and highest maximum
 * across all series, so every line shares one vertical scale.
 */
package app.chart2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.github.tehras.charts.line.LineChartData
import com.github.tehras.charts.line.LineChartUtils
import com.github.tehras.charts.line.drawLine
import com.github.tehras.charts.line.renderer.line.LineShader
import com.github.tehras.charts.line.renderer.line.SolidLineDrawer
import com.github.tehras.charts.line.renderer.point.PointDrawer
import com.github.tehras.charts.line.renderer.xaxis.XAxisDrawer
import com.github.tehras.charts.line.renderer.yaxis.YAxisDrawer

/**
 * chartDataList must be non-empty when the lambda runs, since minOf and maxOf throw
 * NoSuchElementException on an empty list. All areas are recomputed from size on every draw.
 */
internal fun lineChartDrawLambda(
	xAxisDrawer: XAxisDrawer,
	density: Float,
	xAxisLabels: List<String>,
	yAxisDrawer: YAxisDrawer,
	chartDataList: List<LineChartData>,
	yAxisLabelCount: Int?,
	pointDrawer: PointDrawer,
	lineShader: LineShader,
	animatable: Animatable<Float, AnimationVector1D>,
): DrawScope.() -> Unit = {
	val canvas = drawContext.canvas

	// Prepare everything
	val yAxisDrawableArea = LineChartUtils.calculateYAxisDrawableArea(this, xAxisDrawer.requiredHeight(this), size)
	val xAxisDrawableArea = LineChartUtils.calculateXAxisDrawableArea(yAxisDrawableArea.width, xAxisDrawer.requiredHeight(this), size)
	val xAxisLabelsDrawableArea = LineChartUtils.calculateXAxisLabelsDrawableArea(xAxisDrawableArea, density)
	val drawableArea = LineChartUtils.calculateDrawableArea(xAxisDrawableArea, yAxisDrawableArea, size, density)

	// Draw our x axis
	xAxisDrawer.drawAxisLine(this, canvas, xAxisDrawableArea)
	xAxisDrawer.drawAxisLabels(this, canvas, xAxisLabelsDrawableArea, xAxisLabels)

	// Draw our y axis
	yAxisDrawer.drawAxisLine(this, canvas, yAxisDrawableArea)
	val minYValue = chartDataList.minOf { it.minYValue }
	val maxYValue = chartDataList.maxOf { it.maxYValue }
	yAxisDrawer.drawAxisLabels(this, canvas, yAxisDrawableArea, drawableArea, minYValue, maxYValue, yAxisLabelCount)

	// Draw the line chart
	chartDataList.forEach { chartData ->
		val lineDrawer = chartData.lineDrawer
		// Only a SolidLineDrawer exposes a color; for any other drawer this is null.
		val color = (chartData.lineDrawer as? SolidLineDrawer)?.color
		// The same animatable is passed for every series, so all lines reveal together.
		drawLine(
			parent = this,
			pointDrawer = pointDrawer,
			lineDrawer = lineDrawer,
			lineShader = lineShader,
			canvas = canvas,
			animatable = animatable,
			chartData = chartData,
			drawableArea = drawableArea,
			color = color,
		)
	}
}
