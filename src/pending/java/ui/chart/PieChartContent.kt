/*
 * Composable that passes the pie chart data, modifier, scale and slice drawer unchanged, in that
 * order, to a, and returns its result.
 */
package ui.chart

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.github.tehras.charts.piechart.PieChartData
import com.github.tehras.charts.piechart.a
import com.github.tehras.charts.piechart.renderer.SliceDrawer

@Composable
fun PieChartContent(
    data: PieChartData,
    modifier: Modifier,
    scale: Float,
    drawer: SliceDrawer,
) = a(
    data,
    modifier,
    scale,
    drawer,
)
