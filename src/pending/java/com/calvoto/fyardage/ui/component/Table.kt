package com.calvoto.fyardage.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.theme.orangeMediumColor
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo

// Scorecard for one course: a horizontally scrollable column of seven rows (hole numbers, par,
// score, putts, fairway, bunker, penalty), each padded up to nine holes and ending in a total cell.
@Composable
fun OneCourseInputDetailScoreCard(
    selectedHole: Int?,
    roundScoreInfoList: List<RoundScoreInfo>,
    holeNumRange: IntRange,
    isOut: Boolean,
    onHoleClick: (Int) -> Unit = {},
) {
    val defaultWidth = 28.dp
    val fixedWidth = 325.dp
    // The local keeps a constant-style name, so the naming warning is suppressed.
    @Suppress("LocalVariableName")
    val MIN_WIDTH = fixedWidth + if(roundScoreInfoList.size > 9) (roundScoreInfoList.size - 9) * defaultWidth else 0.dp

    // Starts scrolled to the left edge so the title column and the first holes are visible.
    val horizontalScrollState = rememberScrollState(0)

    val pars = roundScoreInfoList.map { it.par.toString() }
    // Pairs the score with holeScore because ScoreCellBox takes both values for each hole.
    val scores = roundScoreInfoList.map { it.score to it.holeScore }
    // A hole with a score of zero or less shows "-" for putts instead of the stored count.
    val putt = roundScoreInfoList.map { if(it.score > 0) it.putting.toString() else "-" }
    val fairwayHit = roundScoreInfoList.map {
        // A fairway hit or a draw of 0 shows "◎". A draw of 1 shows "↖", and any other draw value
        // shows "↗".
        if (it.fairwayHit == 1 || it.draw == 0) "◎"
        else if(it.draw == 1) "↖"
        else "↗"
    }
    val bunker = roundScoreInfoList.map { it.bunker.toString() }
    val penalty = roundScoreInfoList.map { it.penalty.toString() }

    val density = LocalDensity.current
    val cellWidthDp: MutableState<Dp> = remember { mutableStateOf(0.dp) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(horizontalScrollState)
            .background(color = Color.White)
            .onGloballyPositioned { coordinates ->
                cellWidthDp.value = with(density) {
                    // Keeps the wider of the measured width and MIN_WIDTH. On a 360dp screen with
                    // nine holes the table is 360dp wide; on a 300dp screen it stays 325dp and the
                    // user scrolls instead.
                    if(coordinates.size.width.toDp() < MIN_WIDTH) MIN_WIDTH
                    else coordinates.size.width.toDp()
                }
            },
    verticalArrangement = Arrangement.Top) {
        // The inner column takes the width recorded by onGloballyPositioned. Before the first
        // layout pass it is still 0.dp; once the width is written, the state change recomposes
        // with the real value.
        cellWidthDp.readDpValue().let { cellWidth ->
            Column(modifier = Modifier
                .width(cellWidth),
                verticalArrangement = Arrangement.Top
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start
                ) {
                    TitleCellBox(this, stringResource(R.string.hole), defaultWidth, borderColor = Color.LightGray, backgroundColor = MaterialTheme.colorScheme.surface)
                    // curHole is the position in the range, not holeNum. selectedHole is compared
                    // with that index, and onHoleClick receives the index, so callers must treat
                    // both as zero-based positions.
                    holeNumRange.forEachIndexed { curHole, holeNum ->
                        val enableColor = if(selectedHole == null || selectedHole != curHole) MaterialTheme.colorScheme.surface
                            else MaterialTheme.colorScheme.primary
                        TextCellBox(this, holeNum.toString(), defaultWidth, borderColor = Color.LightGray, backgroundColor = enableColor, clickAction = { onHoleClick(curHole) })
                    }
                    // Pads the row with "-" cells so a course shorter than nine holes keeps nine
                    // hole columns. When count() is nine or more, repeat runs zero times and adds
                    // no padding.
                    repeat(9 - holeNumRange.count()) {
                        TextCellBox(this, "-", defaultWidth, borderColor = Color.LightGray, backgroundColor = MaterialTheme.colorScheme.surface)
                    }
                    TextCellBox(this,
                        if(isOut) stringResource(R.string.out) else stringResource(
                            R.string.`in`
                        ),
                        defaultWidth,
                        borderColor = Color.LightGray,
                        backgroundColor = MaterialTheme.colorScheme.surface,
                        bold = true,
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start
                ) {
                    TitleCellBox(this, stringResource(R.string.par), defaultWidth, borderColor = Color.LightGray, backgroundColor = MaterialTheme.colorScheme.surface)
                    pars.forEachIndexed { curHole, par ->
                        val enableColor = if(selectedHole == null || selectedHole != curHole) MaterialTheme.colorScheme.surface
                            else MaterialTheme.colorScheme.primary
                        TextCellBox(this, par, defaultWidth, borderColor = Color.LightGray, backgroundColor = enableColor, clickAction = { onHoleClick(curHole) })
                    }
                    // Same padding as the hole row, but with disabled cells. Every row pads by
                    // holeNumRange.count(), so the columns line up only while the list and the
                    // range have the same length.
                    repeat(9 - holeNumRange.count()) {
                        DisabledCellBox(this, defaultWidth, Color.LightGray, MaterialTheme.colorScheme.surface)
                    }
                    // Totals sum every entry in the list, including holes with no score yet. Those
                    // holes add their stored values as they are.
                    TextCellBox(this, roundScoreInfoList.sumOf { it.par }.toString(), defaultWidth, borderColor = Color.LightGray, backgroundColor = MaterialTheme.colorScheme.surface, bold = true)
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start
                ) {
                    TitleCellBox(this, stringResource(R.string.score), defaultWidth, borderColor = Color.LightGray, backgroundColor = MaterialTheme.colorScheme.surface)
                    scores.forEachIndexed { curHole, score ->
                        val enableColor = if(selectedHole == null || selectedHole != curHole) MaterialTheme.colorScheme.surface
                            else orangeMediumColor
                        ScoreCellBox(this, score.first, score.second, defaultWidth, borderColor = Color.LightGray, backgroundColor = enableColor, clickAction = { onHoleClick(curHole) })
                    }
                    repeat(9 - holeNumRange.count()) {
                        DisabledCellBox(this, defaultWidth, Color.LightGray, MaterialTheme.colorScheme.surface)
                    }
                    // Adds up the raw scores. Holes that show "-" for putts still contribute their
                    // score here.
                    TextCellBox(this, roundScoreInfoList.sumOf { it.score }.toString(), defaultWidth, borderColor = Color.LightGray, backgroundColor = MaterialTheme.colorScheme.surface, bold = true)
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start
                ) {
                    TitleCellBox(this, stringResource(R.string.point_markerList), defaultWidth, borderColor = Color.LightGray, backgroundColor = MaterialTheme.colorScheme.surface)
                    putt.forEachIndexed { curHole, putting ->
                        val enableColor = if(selectedHole == null || selectedHole != curHole) MaterialTheme.colorScheme.surface
                            else MaterialTheme.colorScheme.primary
                        TextCellBox(this, putting, defaultWidth, borderColor = Color.LightGray, backgroundColor = enableColor, clickAction = { onHoleClick(curHole) })
                    }
                    repeat(9 - holeNumRange.count()) {
                        DisabledCellBox(this, defaultWidth, Color.LightGray, MaterialTheme.colorScheme.surface)
                    }
                    TextCellBox(this, roundScoreInfoList.sumOf { it.putting }.toString(), defaultWidth, borderColor = Color.LightGray, backgroundColor = MaterialTheme.colorScheme.surface, bold = true)
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start
                ) {
                    TitleCellBox(this, stringResource(R.string.fairway), defaultWidth, borderColor = Color.LightGray, backgroundColor = MaterialTheme.colorScheme.surface)
                    fairwayHit.forEachIndexed { curHole, fairway ->
                        val enableColor = if(selectedHole == null || selectedHole != curHole) MaterialTheme.colorScheme.surface
                        else MaterialTheme.colorScheme.primary
                        TextCellBox(this, fairway, defaultWidth, borderColor = Color.LightGray, backgroundColor = enableColor, clickAction = { onHoleClick(curHole) })
                    }
                    repeat(9 - holeNumRange.count()) {
                        DisabledCellBox(this, defaultWidth, Color.LightGray, MaterialTheme.colorScheme.surface)
                    }
                    // Fairway results are arrow symbols that cannot be added up, so the total cell
                    // is a fixed "-".
                    TextCellBox(this, "-", defaultWidth, borderColor = Color.LightGray, backgroundColor = MaterialTheme.colorScheme.surface, bold = true)
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start
                ) {
                    TitleCellBox(this, stringResource(R.string.bunker), defaultWidth, borderColor = Color.LightGray, backgroundColor = MaterialTheme.colorScheme.surface)
                    bunker.forEachIndexed { curHole, bunkerCount ->
                        val enableColor = if(selectedHole == null || selectedHole != curHole) MaterialTheme.colorScheme.surface
                        else MaterialTheme.colorScheme.primary
                        TextCellBox(this, bunkerCount, defaultWidth, borderColor = Color.LightGray, backgroundColor = enableColor, clickAction = { onHoleClick(curHole) })
                    }
                    repeat(9 - holeNumRange.count()) {
                        DisabledCellBox(this, defaultWidth, Color.LightGray, MaterialTheme.colorScheme.surface)
                    }
                    TextCellBox(this, roundScoreInfoList.sumOf { it.bunker }.toString(), defaultWidth, borderColor = Color.LightGray, backgroundColor = MaterialTheme.colorScheme.surface, bold = true)
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start
                ) {
                    TitleCellBox(this, stringResource(R.string.penalty), defaultWidth, borderColor = Color.LightGray, backgroundColor = MaterialTheme.colorScheme.surface)
                    penalty.forEachIndexed { curHole, penaltyCount ->
                        val enableColor = if(selectedHole == null || selectedHole != curHole) MaterialTheme.colorScheme.surface
                        else MaterialTheme.colorScheme.primary
                        TextCellBox(this, penaltyCount, defaultWidth, borderColor = Color.LightGray, backgroundColor = enableColor, clickAction = { onHoleClick(curHole) })
                    }
                    repeat(9 - holeNumRange.count()) {
                        DisabledCellBox(this, defaultWidth, Color.LightGray, MaterialTheme.colorScheme.surface)
                    }
                    TextCellBox(this, roundScoreInfoList.sumOf { it.penalty }.toString(), defaultWidth, borderColor = Color.LightGray, backgroundColor = MaterialTheme.colorScheme.surface, bold = true)

                }
            }
        }
    }
}
