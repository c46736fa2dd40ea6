/*
 * Renders the score tab of a round's detail screen: a round summary, a per-hole score card, a pie
 * chart of score results with its legend, and two stat tables, arranged by the current
 * LocalLayoutType. RoundScoreTabSheet splits the ordered hole list into an out half and an in half
 * using roundInfo.outCourseHoleCnt, and passes those halves to the score card builders. Tapping
 * any score card, or using the callback given to the course list card, sets one saveable flag that
 * opens a modal bottom sheet with the whole card. The chart, its legend and the tables all read
 * the same SingleRecordStats. The chart and the legend share one color map keyed -1 to 3, so each
 * slice matches its legend row.
 */
package com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.github.tehras.charts.piechart.PieChart
import com.github.tehras.charts.piechart.PieChartData
import com.github.tehras.charts.piechart.renderer.SimpleSliceDrawer
import com.calvoto.fyardage.R
import com.calvoto.fyardage.support.datastore.RoundInfo
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.stats.SingleRecordStats
import com.calvoto.fyardage.ui.common.LocaleDateTime
import com.calvoto.fyardage.ui.screen.LayoutType
import com.calvoto.fyardage.ui.screen.LocalLayoutType
import com.calvoto.fyardage.ui.screen.main.stats.Circle
import app.ralnedex.AllCourseScoreCardLambda
import app.ralnedex.OneCourseScoreCardLambda
import app.ralnedex.OtherStatTableContent
import app.ralnedex.RoundCourseListCardLambda
import app.ralnedex.RoundSummaryCard
import app.ralnedex.ScoreTableCardContent
import com.calvoto.fyardage.ui.theme.scorePieChartColor1
import com.calvoto.fyardage.ui.theme.scorePieChartColor2
import com.calvoto.fyardage.ui.theme.scorePieChartColor3
import com.calvoto.fyardage.ui.theme.scorePieChartColor4
import com.calvoto.fyardage.ui.theme.scorePieChartColor5
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo
import kotlinx.coroutines.flow.Flow

/**
 * Receives all holes as one ordered list and derives the out/in split itself. The summary, chart
 * and tables take everything else from roundInfo and recordStats.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun RoundScoreTabSheet(
    roundInfo: RoundInfo,
    roundScoreInfoList: List<RoundScoreInfo>,
    recordStats: SingleRecordStats,
    defaultScoringMode: UserPreferences.ScoringMode,
    defaultScore: UserPreferences.Score,
    roundNo: Int,
    onSyncRecord: () -> Flow<Boolean>
) {
    val tabScrollState = rememberScrollState(0)
    val simpleDateFormatter = LocaleDateTime.divideFullDate12HTimeFormat
    // Held with plain remember, so the full/in-out choice goes back to in-out when this leaves
    // composition or the activity is recreated. The bottom sheet flag below uses rememberSaveable,
    // so it survives recreation.
    var showScoreBoardFull by remember { mutableStateOf(false) }

    var scoreCardBottomSheet by rememberSaveable { mutableStateOf(false) }
    // skipPartiallyExpanded makes the sheet open straight to its full height, with no half-open
    // stop.
    val scoreCardBottomSheetSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The out half is the first outCourseHoleCnt holes. For 18 holes with an out count of 9, that
    // is indices 0 to 8. It is null when the out count is zero or less, or when fewer holes than
    // that count were recorded. For example, 5 holes with an out count of 9 gives null.
    val outCourseRoundScoreInfoList =
        if (roundInfo.outCourseHoleCnt <= 0 || roundScoreInfoList.count() < roundInfo.outCourseHoleCnt) {
            null
        } else {
            roundScoreInfoList.subList(0, roundInfo.outCourseHoleCnt)
        }
    // The in half is every hole after the out count. With 18 holes and an out count of 9 it is
    // subList(9, 18), which is nine holes. With an out count of 0 it is the whole list. It is null
    // when the list is no longer than the out count.
    val inCourseRoundScoreInfoList =
        if (roundScoreInfoList.count() > roundInfo.outCourseHoleCnt) {
            roundScoreInfoList.subList(roundInfo.outCourseHoleCnt, roundScoreInfoList.count())
        } else {
            null
        }
    // Each card gets its own scroll state, so the out, in and full cards each keep their
    // horizontal offset when the toggle swaps between them.
    val outCourseHorizontalScrollState = rememberScrollState()
    val inCourseHorizontalScrollState = rememberScrollState()
    val allCourseHorizontalScrollState = rememberScrollState()

    // The keys are the same buckets used by scorePercentageSimpleMap. The -1 label gets a trailing
    // "-" and the 3 label a trailing "+", so those buckets read as that result or beyond.
    val pieChartScoreName = mapOf(
        -1 to "${stringResource(R.string.round_scorecard_birdie)}-",
        0 to stringResource(R.string.round_scorecard_par),
        1 to stringResource(R.string.round_scorecard_boggy),
        2 to stringResource(R.string.round_scorecard_double_boggy),
        3 to "${stringResource(R.string.round_scorecard_triple_boggy)}+"
    )
    // ScoreChartIndex applies !! to lookups for every key from -1 to 3, so this map and the name
    // map must both contain all five keys.
    val pieChartScoreColor = mapOf(
        -1 to scorePieChartColor1,
        0 to scorePieChartColor2,
        1 to scorePieChartColor3,
        2 to scorePieChartColor4,
        3 to scorePieChartColor5
    )

    // Caps the tab at 780dp wide on large screens. The whole tab scrolls vertically as one column.
    Column(
        modifier = Modifier
            .widthIn(max = 780.dp)
            .verticalScroll(tabScrollState),
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(modifier = Modifier.height(12.dp))

        // COMPACT and any smaller layout type stack every section vertically. Larger types use the
        // side-by-side row in the else branch.
        if (LocalLayoutType.current <= LayoutType.COMPACT) {
            val cardRadius = 12.dp
            val cardBorder = BorderStroke(1.dp, Color.DarkGray)
            val cardColor = CardDefaults.cardColors(containerColor = Color.DarkGray)

            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 0.dp),
                shape = RoundedCornerShape(cardRadius),
                colors = cardColor,
                border = cardBorder
            ) {

                // RoundSummaryCard returns a composable function, and it is invoked with the
                // Card's ColumnScope as its receiver.
                RoundSummaryCard(roundInfo, simpleDateFormatter, recordStats)(this)
            }

            Spacer(modifier = Modifier.height(12.dp))

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 0.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    // A pill-shaped toggle that flips showScoreBoardFull. The label names the mode
                    // a tap switches to, and the arrow points up while the full card is shown.
                    Row(
                        modifier = Modifier
                            .clip(RoundedCornerShape(16.dp))
                            .border(BorderStroke(1.dp, MaterialTheme.colorScheme.primary), RoundedCornerShape(16.dp))
                            .toggleable(
                                value = showScoreBoardFull,
                                role = Role.Checkbox,
                                onValueChange = { showScoreBoardFull = it }
                            )
                            .padding(horizontal = 12.dp, vertical = 6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(if (showScoreBoardFull) R.string.round_scorecard_show_in_out else R.string.round_scorecard_show_full),
                            style = MaterialTheme.typography.labelLarge.copy(color = MaterialTheme.colorScheme.primary)
                        )

                        Spacer(modifier = Modifier.width(4.dp))

                        Image(
                            painter = painterResource(id = if (showScoreBoardFull) R.drawable.arrow_up else R.drawable.arrow_down),
                            contentDescription = null
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(12.dp))

            Column(
                verticalArrangement = Arrangement.Top
            ) {

                // In-out mode draws one titled card per course half. Full mode draws a single card
                // holding both halves.
                if (!showScoreBoardFull) {
                    Spacer(modifier = Modifier.height(12.dp))

                    // Hole numbers continue from the out course into the in course
                    var holeNumber = 1
                    // Index 0 is always the out half and index 1 the in half, even when the other
                    // half is null. A null half is skipped without advancing holeNumber. With 9
                    // and 9 holes the ranges are 1 until 10 and 10 until 19. With no out half, the
                    // in holes are numbered from 1.
                    listOf(outCourseRoundScoreInfoList, inCourseRoundScoreInfoList).forEachIndexed { idx, holeList ->
                        if (holeList == null) return@forEachIndexed
                        val nextHoleNumber = holeNumber + holeList.count()
                        val holesRange = holeNumber until nextHoleNumber

                        // On MICRO and smaller layouts the card scrolls horizontally instead of
                        // squeezing its columns. idx picks the out or in scroll state.
                        val scoreCardModifier = if (LocalLayoutType.current <= LayoutType.MICRO) {
                            Modifier
                                .fillMaxWidth()
                                .horizontalScroll(if (idx == 0) outCourseHorizontalScrollState else inCourseHorizontalScrollState)
                        } else {
                            Modifier.fillMaxWidth()
                        }

                        Text(
                            text = if (idx == 0) {
                                roundInfo.preferredOutCourseName
                            } else {
                                roundInfo.preferredInCourseName
                            } ?: "",
                            modifier = Modifier.padding(horizontal = 4.dp, vertical = 0.dp),
                            style = MaterialTheme.typography.titleSmall
                        )

                        Spacer(modifier = Modifier.height(8.dp))

                        // Tapping either half opens the bottom sheet, which always shows the whole
                        // card rather than just this half.
                        Row(
                            modifier = Modifier.clickable {
                                scoreCardBottomSheet = true
                            }
                        ) {
                            Card(
                                modifier = scoreCardModifier,
                                shape = RoundedCornerShape(8.dp),
                                border = BorderStroke(0.5.dp, Color.DarkGray)
                            ) {
                                // The builder receives the holes, the hole numbers to print for
                                // them, and idx to tell the out half from the in half.
                                with(OneCourseScoreCardLambda(holeList, holesRange, idx)) { invoke() }
                            }
                        }

                        Spacer(modifier = Modifier.height(16.dp))

                        holeNumber = nextHoleNumber
                    }
                } else {
                    // Full mode has no course title above its card. This taller spacer takes the
                    // vertical space the titles used in in-out mode.
                    Spacer(modifier = Modifier.height(40.dp))

                    val scoreCardModifier = if (LocalLayoutType.current <= LayoutType.MICRO) {
                        Modifier
                            .fillMaxWidth()
                            .horizontalScroll(allCourseHorizontalScrollState)
                    } else {
                        Modifier.fillMaxWidth()
                    }

                    Row(
                        modifier = Modifier.clickable {
                            scoreCardBottomSheet = true
                        }
                    ) {
                        Card(
                            modifier = scoreCardModifier,
                            shape = RoundedCornerShape(8.dp),
                            border = BorderStroke(0.5.dp, Color.DarkGray)
                        ) {
                            // Either half passed here may be null, using the same null rules as
                            // the split at the top.
                            with(AllCourseScoreCardLambda(roundInfo, outCourseRoundScoreInfoList, inCourseRoundScoreInfoList)) { invoke() }
                        }
                    }

                    Spacer(modifier = Modifier.height(16.dp))
                }

                ScoreCardIndex()

                Spacer(modifier = Modifier.height(16.dp))
            }
        } else {
            // IntrinsicSize.Min gives the row the height of its tallest child. The summary card
            // then fills that height with fillMaxHeight, so both cards line up. The weights 0.75
            // and 1.25 split the width 37.5% and 62.5%.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(intrinsicSize = IntrinsicSize.Min)
            ) {
                Card(
                    modifier = Modifier
                        .weight(0.75f)
                        .fillMaxHeight()
                        .padding(horizontal = 16.dp, vertical = 0.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.DarkGray),
                    border = BorderStroke(1.dp, Color.DarkGray)
                ) {
                    RoundSummaryCard(roundInfo, simpleDateFormatter, recordStats)(this)
                }

                Card(
                    modifier = Modifier
                        .weight(1.25f)
                        .padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                    border = BorderStroke(1.dp, MaterialTheme.colorScheme.surface)
                ) {
                    // The trailing lambda lets the course list open the same score card bottom
                    // sheet as the compact cards do.
                    with(RoundCourseListCardLambda(outCourseRoundScoreInfoList, inCourseRoundScoreInfoList, roundInfo) { scoreCardBottomSheet = true }) { invoke() }
                }
            }

            Spacer(modifier = Modifier.height(8.dp))
        }

        HorizontalDivider()

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 0.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = stringResource(id = R.string.round_scorecard_score_result),
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Medium)
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Compact layouts split the chart and its legend into equal halves and put both tables
            // below at full width. Wider layouts give the chart 42.5% and stack the legend and
            // tables in the remaining 57.5%.
            if (LocalLayoutType.current <= LayoutType.COMPACT) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // aspectRatio(1f) keeps the chart square at the width its weight gives it.
                    // contentAlignment centres the total-stroke text that ScoreChart places over
                    // the ring.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1f)
                            .padding(8.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        ScoreChart(recordStats, pieChartScoreColor)
                    }

                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .height(IntrinsicSize.Min)
                            .padding(8.dp)
                    ) {
                        ScoreChartIndex(recordStats, pieChartScoreColor, pieChartScoreName)
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))

                ScoreTable(recordStats)

                Spacer(modifier = Modifier.height(16.dp))

                OtherStatTable(recordStats)
            } else {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .weight(0.85f)
                            .aspectRatio(1f)
                            .padding(8.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        ScoreChart(recordStats, pieChartScoreColor)
                    }

                    Column(
                        modifier = Modifier
                            .weight(1.15f)
                            .height(IntrinsicSize.Min)
                            .padding(8.dp)
                    ) {
                        ScoreChartIndex(recordStats, pieChartScoreColor, pieChartScoreName)

                        Spacer(modifier = Modifier.height(16.dp))

                        ScoreTable(recordStats)

                        Spacer(modifier = Modifier.height(16.dp))

                        OtherStatTable(recordStats)
                    }
                }
            }

            Spacer(modifier = Modifier.height(8.dp))
        }
    }

    // The sheet is composed only while the flag is true, and dismissing it clears the flag.
    // Because the flag is saveable, an open sheet reappears after recreation. The sheet is capped
    // at 400dp wide.
    if (scoreCardBottomSheet) {
        ModalBottomSheet(
            onDismissRequest = { scoreCardBottomSheet = false },
            modifier = Modifier.widthIn(max = 400.dp),
            sheetState = scoreCardBottomSheetSheetState,
            containerColor = MaterialTheme.colorScheme.surface,
            dragHandle = null
        ) {
            // the whole score card
            with(AllCourseScoreCardLambda(roundInfo, outCourseRoundScoreInfoList, inCourseRoundScoreInfoList)) { invoke() }
        }
    }
}

/**
 * A fixed legend for the symbols drawn on the score cards. It reads only string resources, so it
 * looks the same for every round.
 */
@Composable
fun ScoreCardIndex() {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
        Text(
            text = "◎ ${stringResource(id = R.string.round_scorecard_eagle)} (-)",
            style = MaterialTheme.typography.labelMedium
        )

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = "○ ${stringResource(id = R.string.round_scorecard_birdie)}",
            style = MaterialTheme.typography.labelMedium
        )

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = "● ${stringResource(id = R.string.round_scorecard_par)}",
            style = MaterialTheme.typography.labelMedium
        )

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = "□ ${stringResource(id = R.string.round_scorecard_boggy)}",
            style = MaterialTheme.typography.labelMedium
        )

        Spacer(modifier = Modifier.width(8.dp))


        Text(
            text = "▣ ${stringResource(id = R.string.round_scorecard_plus)} (+)",
            style = MaterialTheme.typography.labelMedium
        )
    }
}

/**
 * Each entry of scorePercentageSimpleMap becomes one slice, sorted by key so the slices run from
 * the -1 bucket to the 3 bucket. A key missing from colorMap is drawn white. The "%.0f%%" format
 * prints a value of 37.6 as "38%".
 */
@Composable
fun ScoreChart(recordStats: SingleRecordStats, colorMap: Map<Int, Color>) {
    PieChart(
        pieChartData = PieChartData(
            recordStats.scorePercentageSimpleMap
                .toList()
                .sortedBy { (idx, _) -> idx }
                .map {
                    PieChartData.Slice(
                        it.second.toFloat(),
                        colorMap[it.first] ?: Color.White
                    )
                },
            normalizeValue = 100f
        ),
        modifier = Modifier.fillMaxSize(),
        sliceDrawer = SimpleSliceDrawer(
            sliceThickness = 40f,
            valueTextFormat = "%.0f%%"
        )
    )

    // Emitted after the pie chart into the caller's centred Box, so the stroke total sits over the
    // middle of the ring.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Trimming the line height at both ends keeps the large number and its small label stacked
        // tightly inside the ring.
        Text(
            text = recordStats.totalStroke.toString(),
            style = MaterialTheme.typography.headlineMedium.copy(
                lineHeight = 25.sp,
                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Center,
                    trim = LineHeightStyle.Trim.Both
                ),
            )
        )

        Text(
            text = stringResource(id = R.string.round_scorecard_stroke),
            style = MaterialTheme.typography.labelSmall.copy(
                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Center,
                    trim = LineHeightStyle.Trim.Both
                ),
            )
        )
    }
}

/**
 * Declared on ColumnScope so each legend row can take weight(1f), giving the five rows equal
 * shares of the caller's intrinsic-height column.
 */
@Composable
fun ColumnScope.ScoreChartIndex(
    recordStats: SingleRecordStats,
    colorMap: Map<Int, Color>,
    labelMap: Map<Int, String>,
) {
    (-1..3).forEach {
        Row(
            modifier = Modifier
                .padding(8.dp)
                .weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Circle(radius = 14.dp, color = colorMap[it]!!)

            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = labelMap[it]!!,
                modifier = Modifier.weight(1.0f),
                style = MaterialTheme.typography.labelLarge
            )

            // A bucket absent from the stats shows as "0%". Other values are rounded the same way
            // as the chart labels, so 12.5 prints as "12%" or "13%" depending on the formatter's
            // rounding.
            Text(text = "%.0f%%".format(recordStats.scorePercentageSimpleMap.getOrDefault(it, 0.0)), style = MaterialTheme.typography.labelLarge)
        }

        HorizontalDivider()
    }

}

/**
 * Wraps the other-stats table in a card with a thin black border. The table's rows come from the
 * Content member of the object that OtherStatTableContent returns.
 */
@Composable
fun OtherStatTable(recordStats: SingleRecordStats) {
    val cardShape = RoundedCornerShape(8.dp)
    val cardBoarder = BorderStroke(0.5.dp, Color.Black)
    Card(
        border = cardBoarder,
        shape = cardShape
    ) {
        with(OtherStatTableContent(recordStats)) { Content() }
    }
}

/**
 * Uses the same card style as OtherStatTable. ScoreTableCardContent returns a composable function
 * that is invoked with the Card's ColumnScope as receiver, as RoundSummaryCard is above.
 */
@Composable
fun ScoreTable(recordStats: SingleRecordStats) {

    val cardShape = RoundedCornerShape(8.dp)
    val cardBoarder = BorderStroke(0.5.dp, Color.Black)

    Card(
        border = cardBoarder,
        shape = cardShape
    ) {
        ScoreTableCardContent(recordStats)(this)
    }
}
