/*
 * Builds the stats tab from a MainStatsViewModel. The screen reads the view model's statistics and
 * selected round count, offers 5, 10 or 20 through a radio group, and passes the stats to
 * MainStatsContent, which shows them in pages with one title each from the stats_tabs array. The
 * tab composables below each take a MultiRecordStats and the count. They turn its per-round lists
 * into date-labelled bars ordered by round date, and its percentage maps into pies through
 * ShareChart. A NaN average shows as "--", and a missing map key counts as zero.
 */
package com.calvoto.fyardage.ui.screen.main.stats

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.chart.BarChartDrawLambda
import app.stats.ui.MainStatsContent
import app.stats.ui.RadioGroupContent
import com.calvoto.fyardage.R
import com.calvoto.fyardage.support.stats.MultiRecordStats
import com.calvoto.fyardage.ui.component.ScaffoldDefaultUI
import com.calvoto.fyardage.ui.screen.LocalRootViewModel
import com.calvoto.fyardage.ui.theme.scorePieChartColor1
import com.calvoto.fyardage.ui.theme.scorePieChartColor2
import com.calvoto.fyardage.ui.theme.scorePieChartColor3
import com.calvoto.fyardage.ui.theme.scorePieChartColor4
import com.calvoto.fyardage.ui.theme.scorePieChartColor5
import com.calvoto.fyardage.viewmodel.MainStatsViewModel
import com.github.tehras.charts.bar.renderer.bar.BarDrawer
import com.github.tehras.charts.bar.single.BarChartData
import com.github.tehras.charts.piechart.PieChart
import com.github.tehras.charts.piechart.PieChartData
import com.github.tehras.charts.piechart.renderer.SimpleSliceDrawer
import com.github.tehras.charts.stackedcolumn.renderer.label.LabelDrawer
import com.github.tehras.charts.stackedcolumn.renderer.xaxis.XAxisDrawer
import com.github.tehras.charts.stackedcolumn.renderer.yaxis.YAxisDrawer
import org.koin.androidx.compose.koinViewModel

/**
 * The stats tab: statistics of the player's most recent rounds (5, 10 or 20 of them), one page per
 * statistic.
 */
@Composable
fun MainStatsScreen() {
    val rootViewModel = LocalRootViewModel.current
    val viewModel = koinViewModel<MainStatsViewModel>()
    val stats = viewModel.multiRecordStats.value
    val count = viewModel.statsCount.value
    val tabTitles = stringArrayResource(R.array.stats_tabs)
    // The page count is a lambda over the titles array, so there is one page per tab title: three
    // titles give pages 0 to 2.
    val pagerState = rememberPagerState(pageCount = { tabTitles.size })
    val scope = rememberCoroutineScope()

    // Keyed on the constant true, this runs once when the screen first composes and clears the
    // root view model's isLoading flag; later recompositions don't rerun it.
    LaunchedEffect(true) { rootViewModel.isLoading.value = false }

    ScaffoldDefaultUI(false, { Text(text = stringResource(R.string.title_stats)) }) { paddings ->
        Column(modifier = Modifier.fillMaxSize().padding(paddings)) {
            // RadioGroupContent returns a composable function that the trailing () calls at once.
            // A pick first stores the new count in statsCount and then passes it to
            // setRecentGameCount.
            RadioGroupContent(listOf(5, 10, 20), count) {
                viewModel.statsCount.value = it
                viewModel.setRecentGameCount(it)
            }()
            // While stats is null only the radio group shows. The scaffold padding is already
            // applied to the Column, so zero padding is passed here.
            if (stats != null) MainStatsContent(PaddingValues(0.dp), pagerState, tabTitles, scope, stats, count)
        }
    }
}

/** A filled circle, as the legends' colour marks. */
@Composable
fun Circle(radius: Dp, color: Color) {
    // The radius argument is used as the box's size, so 14.dp gives a circle 14.dp wide.
    Box(modifier = Modifier.size(radius).background(color, CircleShape))
}

/**
 * Five colours shared by pies, legends and bars. ShareChart indexes them modulo five, so a sixth
 * share would reuse the first colour.
 */
private val scoreColors = listOf(scorePieChartColor1, scorePieChartColor2, scorePieChartColor3, scorePieChartColor4, scorePieChartColor5)

/** A pie of the shares (in percent) with its legend beside it. */
@Composable
private fun ShareChart(title: String, total: String, shares: List<Pair<String, Double>>) {
    Text(text = title, style = MaterialTheme.typography.titleMedium)
    Row(modifier = Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.weight(1f).size(160.dp), contentAlignment = Alignment.Center) {
            // Slices take the shares as floats in list order, with normalizeValue 100f, and
            // SimpleSliceDrawer prints each value with "%.0f%%".
            PieChart(
                pieChartData = PieChartData(
                    shares.mapIndexed { i, (_, value) -> PieChartData.Slice(value.toFloat(), scoreColors[i % scoreColors.size]) },
                    normalizeValue = 100f,
                ),
                modifier = Modifier.fillMaxSize(),
                sliceDrawer = SimpleSliceDrawer(sliceThickness = 40f, valueTextFormat = "%.0f%%"),
            )
            // Drawn after the pie in the same centred Box, so the total lies over the middle of
            // the chart.
            Text(text = total, style = MaterialTheme.typography.headlineMedium)
        }
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            shares.forEachIndexed { i, (label, value) ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Circle(radius = 14.dp, color = scoreColors[i % scoreColors.size])
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(text = label, modifier = Modifier.weight(1f), style = MaterialTheme.typography.labelLarge)
                    // Whole-number percent, e.g. 62.4 shows as "62%". The colour mark uses the
                    // same index modulo as its slice, so legend and pie match.
                    Text(text = "%.0f%%".format(value), style = MaterialTheme.typography.labelLarge)
                }
            }
        }
    }
}

/** One bar a round, oldest first, labelled with the round's date. */
@Composable
private fun RoundBarChart(title: String, bars: List<Pair<String, Float>>, color: Color) {
    Text(text = title, style = MaterialTheme.typography.titleMedium)
    // Bars keep the order the caller gives, which the tabs sort by round date, and all of them
    // share one colour.
    val data = BarChartData(bars.map { (label, value) -> BarChartData.Bar(value, color, label) })
    val xAxis = XAxisDrawer()
    val yAxis = YAxisDrawer()
    val labels = LabelDrawer()
    Canvas(modifier = Modifier.fillMaxWidth().height(200.dp).padding(8.dp)) {
        // Both calls paint onto the same canvas in turn, with the same axis and label drawers and
        // the same data: the first with a BarDrawer, the second with null. The second pass lands
        // on top of the first.
        BarChartDrawLambda(xAxis, labels, yAxis, data, 0.6f, BarDrawer()).drawChart(this)
        BarChartDrawLambda(xAxis, labels, data, 0.6f, yAxis, null).drawChart(this)
    }
}

/**
 * Month and day without zero padding: month 3, day 7 gives "3/7".
 */
private fun recordLabel(date: java.time.LocalDateTime) = "%d/%d".format(date.monthValue, date.dayOfMonth)

/** Strokes: the spread of hole scores against par and the strokes of each round. */
@Composable
fun ScoreTab(stats: MultiRecordStats, filter: Int) {
    // Five labels indexed 0 to 4, matching the score keys -1 to 3 shifted by one: key -1 takes the
    // round_scorecard_birdie text, key 0 the par text, key 3 the triple text.
    val names = listOf(R.string.round_scorecard_birdie, R.string.round_scorecard_par, R.string.round_scorecard_boggy,
        R.string.round_scorecard_double_boggy, R.string.round_scorecard_triple_boggy).map { stringResource(it) }
    // The centre text is the stroke average to one decimal (87.24 shows "87.2"), or "--" when it
    // is NaN. A key missing from scorePercentageSimpleMap becomes a 0.0 share, so the pie and
    // legend keep five entries.
    ShareChart(
        stringResource(R.string.hint_average_score),
        if (stats.strokeAverage.isNaN()) "--" else "%.1f".format(stats.strokeAverage),
        (-1..3).map { names[it + 1] to stats.scorePercentageSimpleMap.getOrDefault(it, 0.0) },
    )
    // One bar a round: pairs are sorted oldest first by roundDate, labelled through recordLabel
    // and valued by the stroke count. The chart title is just the selected count, e.g. "10".
    RoundBarChart("$filter", stats.roundStrokeList.sortedBy { it.first.roundDate }.map { recordLabel(it.first.localDateTimeOfRoundDate) to it.second.toFloat() }, scorePieChartColor2)
}

/** Putts: the spread of putts a hole and each round's average. */
@Composable
fun PuttTab(stats: MultiRecordStats, filter: Int) {
    // Same layout as ScoreTab: the average to one decimal or "--" for NaN, and shares for 1, 2 and
    // 3 putts, each labelled by its number and 0.0 when the map lacks that key.
    ShareChart(
        stringResource(R.string.caption_average_putting_number),
        if (stats.puttingAverage.isNaN()) "--" else "%.1f".format(stats.puttingAverage),
        (1..3).map { "$it" to stats.puttingPercentageSimpleMap.getOrDefault(it, 0.0) },
    )
    // Each round's putting average as a bar, oldest round first.
    RoundBarChart("$filter", stats.roundPuttingAverageList.sortedBy { it.first.roundDate }.map { recordLabel(it.first.localDateTimeOfRoundDate) to it.second.toFloat() }, scorePieChartColor3)
}

/** Fairway hits: each round's share of tee shots that kept the fairway. */
@Composable
fun FairwayHit(stats: MultiRecordStats, filter: Int) {
    // Each round's second is a map, and only its key 0 is charted; a round without that key shows
    // a 0 bar. The filter count is not used here.
    RoundBarChart(stringResource(R.string.fairway), stats.roundFairwayHitList.sortedBy { it.first.roundDate }.map { recordLabel(it.first.localDateTimeOfRoundDate) to it.second.getOrDefault(0, 0.0).toFloat() }, scorePieChartColor1)
}

/** Greens in regulation: the share over all rounds and each round's. */
@Composable
fun GirTab(stats: MultiRecordStats, filter: Int) {
    // The overall GIR figure with one decimal and a percent sign, e.g. 44.44 shows "44.4%", or
    // "--" when it is NaN.
    Text(text = if (stats.gir.isNaN()) "--" else "%.1f%%".format(stats.gir), style = MaterialTheme.typography.headlineMedium)
    RoundBarChart(stringResource(R.string.hint_green_on_regulation), stats.roundGirList.sortedBy { it.first.roundDate }.map { recordLabel(it.first.localDateTimeOfRoundDate) to it.second.toFloat() }, scorePieChartColor4)
}

/** Score per par: the average strokes on the par 3, 4 and 5 holes over the rounds. */
@Composable
fun ScorePerParTab(stats: MultiRecordStats, filter: Int) {
    // For par 3, 4 and 5, averages the values of every round that has that par; mapNotNull drops
    // rounds lacking it. Par-3 values 3.5 and 4.0 give a bar of 3.75. With none, average() is NaN
    // and the bar falls to 0. The bars are labelled "Par 3" to "Par 5" instead of dates.
    val perPar = (3..5).map { par ->
        "Par $par" to stats.roundScorePerParList.mapNotNull { it.second[par] }.average().let { if (it.isNaN()) 0f else it.toFloat() }
    }
    RoundBarChart(stringResource(R.string.round_scorecard_par), perPar, scorePieChartColor5)
}
