/*
 * One class stands in for two callbacks: mode is fixed at construction and decides how the eight
 * untyped fields are cast, so each field must hold the type its mode expects or the cast throws
 * ClassCastException. In the drawing mode, the draw scope passed as p1 supplies the size that the
 * axis areas are split from; axis lines and x labels are painted first and columns last. In the
 * zoom mode p1 is ignored, and the shared pan offset state is rewritten in place while the zoom
 * animation runs in a coroutine on the given scope.
 */
package chart

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.github.tehras.charts.bar.BarChartUtils
import com.github.tehras.charts.stackedcolumn.StackedColumnChartData
import com.github.tehras.charts.stackedcolumn.StackedColumnChartUtils
import com.github.tehras.charts.stackedcolumn.renderer.column.ColumnDrawer
import com.github.tehras.charts.stackedcolumn.renderer.label.LabelDrawer
import com.github.tehras.charts.stackedcolumn.renderer.xaxis.XAxisDrawer
import com.github.tehras.charts.stackedcolumn.renderer.yaxis.YAxisDrawer
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Merged one-argument lambdas. Mode 0 draws the stacked column chart's axes, labels and
 * columns behind the content; any other mode toggles the image zoom between 1x and 3x and
 * clamps the current pan offset to the bounds of the new zoom level.
 */
class ChartDrawLambda(
    val xAxisDrawer: Any?,
    val labelDrawer: Any?,
    val yAxisDrawer: Any?,
    val xLabels: Any?,
    val chartData: Any?,
    val barStates: Any?,
    val payload: Any?,
    val mode: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {

        when (mode) {
            0 -> {
                val ds = p1 as DrawScope
                val axisDrawer = xAxisDrawer as XAxisDrawer
                val labelsDrawer = labelDrawer as LabelDrawer
                val yAxisDrawerObj = yAxisDrawer as YAxisDrawer
                @Suppress("UNCHECKED_CAST")
                val labels = xLabels as List<String>
                val data = chartData as StackedColumnChartData
                @Suppress("UNCHECKED_CAST")
                val barStatesList = barStates as SnapshotStateList<Animatable<Float, AnimationVector1D>>
                val bars = payload as ColumnDrawer

                val canvas = ds.drawContext.canvas

                // axisAreas returns the x- and y-axis areas with insets, sized from the whole draw
                // scope; the bar area is then derived from the x-axis area alone.
                val (xAxisWithInsets, yAxisWithInsets) = BarChartUtils.axisAreas(ds, ds.size, axisDrawer, labelsDrawer)
                val barChartWithInsets = BarChartUtils.barDrawableArea(xAxisWithInsets)

                yAxisDrawerObj.drawAxisLine(ds, canvas, yAxisWithInsets)
                axisDrawer.drawAxisLine(ds, canvas, xAxisWithInsets)
                axisDrawer.drawAxisLabels(ds, canvas, xAxisWithInsets, labels)
                // Runs after the axes and labels, so the columns paint on top of them; each column
                // arrives with its own area, and the column drawer renders it on the same canvas.
                StackedColumnChartUtils.forEachWithArea(
                    data,
                    ds,
                    barChartWithInsets,
                    barStatesList,
                    labelsDrawer
                ) { columnArea, column -> bars.drawColumn(ds, canvas, columnArea, column) }
            }
            else -> {
                // xAxisDrawer = animatable, labelDrawer = uiScope, yAxisDrawer = MutableFloatState,
                // xLabels = MutableFloatState, chartData = MutableFloatState, barStates = MutableFloatState,
                // payload = MutableState holding the pan offset
                @Suppress("UNCHECKED_CAST")
                val animatable = xAxisDrawer as Animatable<Float, AnimationVector1D>
                // The target is 3x when the current value is below 2.5 and 1x otherwise; for
                // example a value of 1, or 2 partway through an animation, zooms in, while a value
                // of 3 zooms out.
                val animScale = if (animatable.value < 2.5f) 3f else 1f
                val uiScope = labelDrawer as CoroutineScope
                // launch returns at once, so the clamping below uses the target scale, not the
                // value the animation has reached.
                uiScope.launch { animatable.animateTo(animScale) }
                val panScale = (yAxisDrawer as MutableFloatState).floatValue * animScale
                val panScaleY = (xLabels as MutableFloatState).floatValue * animScale
                // This is half of how far the scaled size exceeds the chartData value, and never
                // negative: a value of 100 at 3x against 100 gives (300 - 100) / 2 = 100, while at
                // 1x it gives 0, which pins x to 0.
                val maxOffsetX = Math.max(panScale - (chartData as MutableFloatState).floatValue, 0f) / 2f
                val maxOffsetY = Math.max(panScaleY - (barStates as MutableFloatState).floatValue, 0f) / 2f
                @Suppress("UNCHECKED_CAST")
                val offsetStateForPan = payload as MutableState<Offset>
                val current = offsetStateForPan.value
                val newOffset = current.x.coerceIn(-maxOffsetX, maxOffsetX)
                val newOffsetY = current.y.coerceIn(-maxOffsetY, maxOffsetY)
                // For example, an x offset of 150 with maxOffsetX 100 becomes 100.
                offsetStateForPan.value = Offset(newOffset, newOffsetY)
            }
        }
        return Unit
    }
}
