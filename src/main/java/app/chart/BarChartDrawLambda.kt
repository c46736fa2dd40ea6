/*
 * Draws a bar chart onto a Compose DrawScope in one of two passes, chosen by mode. Mode 0 draws
 * the y and x axis lines and then every bar with a BarDrawer; mode 1 draws each bar's label and
 * then the y-axis labels. Both passes recompute the axis areas and the bar area from the scope's
 * size with BarChartUtils, so bars and labels line up when both passes get the same drawers, data
 * and size. invoke casts its argument to DrawScope and hands it to drawChart. payload holds the
 * pass-specific extra: a BarDrawer for mode 0, a nullable label count for mode 1.
 */
package app.chart

import androidx.compose.ui.graphics.drawscope.DrawScope
import com.github.tehras.charts.bar.BarChartUtils
import com.github.tehras.charts.bar.renderer.bar.BarDrawer
import com.github.tehras.charts.bar.single.BarChartData
import com.github.tehras.charts.stackedcolumn.renderer.label.LabelDrawer
import com.github.tehras.charts.stackedcolumn.renderer.xaxis.XAxisDrawer
import com.github.tehras.charts.stackedcolumn.renderer.yaxis.YAxisDrawer
import kotlin.jvm.internal.Lambda

class BarChartDrawLambda private constructor(
    // 0 draws the axis lines and the bars, 1 draws the labels
    val mode: Int,
    val xAxisDrawer: XAxisDrawer,
    val labelDrawer: LabelDrawer,
    val chartData: BarChartData,
    val barWidth: Float,
    val yAxisDrawer: YAxisDrawer,
    val payload: Any?
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * Builds the label pass (mode 1) and stores labelCount, possibly null, as the payload.
     */
    constructor(xAxisDrawer: XAxisDrawer, labelDrawer: LabelDrawer, chartData: BarChartData, barWidth: Float, yAxisDrawer: YAxisDrawer, labelCount: Int?)
            : this(1, xAxisDrawer, labelDrawer, chartData, barWidth, yAxisDrawer, labelCount)

    /**
     * Builds the axis-and-bar pass (mode 0) with barDrawer as the payload; its parameter order
     * differs from the other constructor, with yAxisDrawer before chartData.
     */
    constructor(xAxisDrawer: XAxisDrawer, labelDrawer: LabelDrawer, yAxisDrawer: YAxisDrawer, chartData: BarChartData, barWidth: Float, barDrawer: BarDrawer)
            : this(0, xAxisDrawer, labelDrawer, chartData, barWidth, yAxisDrawer, barDrawer)

    fun drawChart(scope: DrawScope) {
        if (mode == 0) {
            // The cast holds only because the mode 0 constructor always stores a BarDrawer here.
            val bDrawer = payload as BarDrawer
            val canvas = scope.drawContext.canvas
            val (xAxisArea, yAxisArea) = BarChartUtils.axisAreas(
                scope,
                scope.size,
                xAxisDrawer,
                labelDrawer
            )
            // Bars are placed inside an area derived from the x-axis area, so they sit above the x
            // axis.
            val barActualArea = BarChartUtils.barDrawableArea(xAxisArea)
            // The axis lines are drawn before the bars, so any overlap is painted over by the
            // bars.
            yAxisDrawer.drawAxisLine(scope, canvas, yAxisArea)
            xAxisDrawer.drawAxisLine(scope, canvas, xAxisArea)
            BarChartUtils.forEachWithArea(chartData, scope, barActualArea, barWidth, labelDrawer, 0) { barArea, bar ->
                bDrawer.drawBar(scope, canvas, barArea, bar)
            }
        } else {
            // A null count is passed unchanged to drawAxisLabels.
            val labelCount = payload as Int?
            val canvas = scope.drawContext.canvas
            val (xAxisArea, yAxisArea) = BarChartUtils.axisAreas(
                scope,
                scope.size,
                xAxisDrawer,
                labelDrawer
            )
            val barActualArea = BarChartUtils.barDrawableArea(xAxisArea)
            BarChartUtils.forEachWithArea(
                chartData,
                scope,
                barActualArea,
                barWidth,
                labelDrawer,
                0
            ) { barArea, bar -> labelDrawer.drawLabel(scope, canvas, bar.label, barArea, xAxisArea) }
            // The y-axis labels span the data's minimum to maximum y value.
            val theMin = chartData.minYValue
            val theMax = chartData.maxYValue
            yAxisDrawer.drawAxisLabels(
                scope,
                canvas,
                yAxisArea,
                barActualArea,
                theMin,
                theMax,
                labelCount
            )
        }
    }

    override fun invoke(drawScope: Any?) {
        drawChart(drawScope as DrawScope)
    }
}
