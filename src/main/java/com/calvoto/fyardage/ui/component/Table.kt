/*
 * Draws golf scorecard tables in Compose from a list of RoundScoreInfo. There are two cards: a
 * detailed seven-row card whose per-hole cells report clicks, and a compact four-row card with a
 * dark or light palette. Each card measures its horizontally scrolling Column after layout. It
 * keeps the larger of that width and a minimum that grows by 28dp for each hole past nine, and
 * stores the result in a MutableState, so the following composition sizes the rows. Every row is
 * built from the RowScope cell helpers below: a weighted title cell, square per-hole cells,
 * padding cells up to nine, and a total cell that usually takes the leftover width.
 */
package com.calvoto.fyardage.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import app.ui.compose2.GreenMarkerDrawer
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.screen.LayoutType
import com.calvoto.fyardage.ui.screen.LocalLayoutType
import com.calvoto.fyardage.ui.screen.main.rounds.round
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
    // Cell height for every row. Per-hole cells keep a 1:1 aspect ratio, so this is also their
    // width.
    val defaultWidth = 28.dp
    // Minimum card width for nine or fewer entries. Each entry past nine adds one defaultWidth.
    // For example, 12 entries give 325 + 3 × 28 = 409dp.
    val fixedWidth = 325.dp
    @Suppress("LocalVariableName")
    val MIN_WIDTH = fixedWidth + if(roundScoreInfoList.size > 9) (roundScoreInfoList.size - 9) * defaultWidth else 0.dp

    // The scroll position starts at the left edge. It is remembered, so recompositions keep the
    // user's horizontal offset.
    val horizontalScrollState = rememberScrollState(0)

    // Each row's per-hole text is precomputed here as one list per row. The list index is the
    // cell's position, and that same index is passed to onHoleClick and compared with
    // selectedHole.
    val pars = roundScoreInfoList.map { it.par.toString() }
    // Score and holeScore travel together because ScoreCellBox needs both: one for its text and
    // both for the GreenMarkerDrawer it remembers.
    val scores = roundScoreInfoList.map { it.score to it.holeScore }
    // A hole whose score is zero or less shows "-" for putts, matching the "-" ScoreCellBox shows
    // for such a score.
    val putt = roundScoreInfoList.map { if(it.score > 0) it.putting.toString() else "-" }
    val fairwayHit = roundScoreInfoList.map {
        // The fairway symbol is chosen in order. It is "◎" when fairwayHit is 1 or draw is 0.
        // Otherwise it is "↖" when draw is 1, and "↗" for any other draw value. For example,
        // fairwayHit 0 with draw 2 gives "↗".
        if (it.fairwayHit == 1 || it.draw == 0) "◎"
        else if(it.draw == 1) "↖"
        else "↗"
    }
    // Bunker and penalty counts are shown as plain numbers, with no "-" for unplayed holes, unlike
    // putts.
    val bunker = roundScoreInfoList.map { it.bunker.toString() }
    val penalty = roundScoreInfoList.map { it.penalty.toString() }

    // Density converts the measured pixel width into Dp inside onGloballyPositioned.
    val density = LocalDensity.current
    // Holds the row width. It starts at 0.dp and is filled after the first layout pass. Reading it
    // during composition, via readDpValue, makes the content recompose with the measured width.
    val cellWidthDp: MutableState<Dp> = remember { mutableStateOf(0.dp) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(horizontalScrollState)
            .background(color = Color.White)
            .onGloballyPositioned { coordinates ->
                cellWidthDp.value = with(density) {
                    // The measured width is never allowed below MIN_WIDTH. On a 360dp-wide screen
                    // with 9 holes, the rows get 360dp. With 14 holes the minimum is 325 + 5 × 28
                    // = 465dp, which exceeds the screen, so the Column scrolls.
                    if(coordinates.size.width.toDp() < MIN_WIDTH) MIN_WIDTH
                    else coordinates.size.width.toDp()
                }
            },
    verticalArrangement = Arrangement.Top) {
        // The stored Dp is unwrapped to a Float and rebuilt as a Dp. Reading the state here
        // subscribes this composition to later width updates.
        cellWidthDp.readDpValue().dp.let { cellWidth ->
            Column(modifier = Modifier
                .width(cellWidth),
                verticalArrangement = Arrangement.Top
            ) {
                // Header row with hole numbers. The title cell and the total cell both carry a
                // weight, so they split the space left after the square cells in a 1.4 : 1 ratio.
                // For example, a 325dp row with nine 28dp cells leaves 73dp: about 42.6dp goes to
                // the title and 30.4dp to the total.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Each row starts with a TitleCellBox. Its weight of 1.4 keeps the first
                    // column the same width in all seven rows.
                    TitleCellBox(stringResource(R.string.hole), defaultWidth, borderColor = Color.LightGray, backgroundColor = MaterialTheme.colorScheme.surface)
                    // curHole is the zero-based position in the range, not the hole number. For
                    // the range 10..18, the first cell shows "10" but reports index 0 to
                    // onHoleClick and matches selectedHole 0.
                    holeNumRange.forEachIndexed { curHole, holeNum ->
                        val enableColor = if(selectedHole == null || selectedHole != curHole) MaterialTheme.colorScheme.surface
                            else MaterialTheme.colorScheme.primary
                        // Only the cell whose index equals selectedHole gets the primary color. A
                        // null selectedHole leaves every cell in the surface color.
                        TextCellBox(holeNum.toString(), defaultWidth, borderColor = Color.LightGray, backgroundColor = enableColor, onClick = { onHoleClick(curHole) })
                    }
                    // Pads the row up to nine cells. The range 1..6 adds three "-" cells. A range
                    // of nine or more gives a count of zero or less, and repeat then adds nothing.
                    // The header pads with text cells, while the other rows pad with
                    // DisabledCellBox.
                    repeat(9 - holeNumRange.count()) {
                        TextCellBox("-", defaultWidth, borderColor = Color.LightGray, backgroundColor = MaterialTheme.colorScheme.surface)
                    }
                    // The last header cell shows the out or in label chosen by isOut. useWeight
                    // stretches it over the remaining row width.
                    TextCellBox(if(isOut) stringResource(R.string.out) else stringResource(
                            R.string.`in`
                        ),
                        defaultWidth,
                        borderColor = Color.LightGray,
                        backgroundColor = MaterialTheme.colorScheme.surface,
                        useWeight = true,
                    )
                }
                // Par row. Its cells come from roundScoreInfoList, but its padding count comes
                // from holeNumRange, so the columns line up only when both have the same number of
                // entries.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The par, score and other per-hole rows use the same index-based highlight
                    // and click rule as the header row.
                    TitleCellBox(stringResource(R.string.par), defaultWidth, borderColor = Color.LightGray, backgroundColor = MaterialTheme.colorScheme.surface)
                    pars.forEachIndexed { curHole, par ->
                        val enableColor = if(selectedHole == null || selectedHole != curHole) MaterialTheme.colorScheme.surface
                            else MaterialTheme.colorScheme.primary
                        TextCellBox(par, defaultWidth, borderColor = Color.LightGray, backgroundColor = enableColor, onClick = { onHoleClick(curHole) })
                    }
                    repeat(9 - holeNumRange.count()) {
                        DisabledCellBox(defaultWidth, Color.LightGray, MaterialTheme.colorScheme.surface)
                    }
                    // The par total is the sum over every entry in the list, independent of how
                    // many padding cells were drawn.
                    TextCellBox(roundScoreInfoList.sumOf { it.par }.toString(), defaultWidth, borderColor = Color.LightGray, backgroundColor = MaterialTheme.colorScheme.surface, useWeight = true)
                }
                // Score row. It draws through ScoreCellBox, so each hole also gets whatever
                // GreenMarkerDrawer paints behind the number.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The score row is the only row whose selected cell uses orangeMediumColor
                    // instead of the theme's primary color.
                    TitleCellBox(stringResource(R.string.score), defaultWidth, borderColor = Color.LightGray, backgroundColor = MaterialTheme.colorScheme.surface)
                    scores.forEachIndexed { curHole, score ->
                        val enableColor = if(selectedHole == null || selectedHole != curHole) MaterialTheme.colorScheme.surface
                            else orangeMediumColor
                        ScoreCellBox(score.first, score.second, defaultWidth, borderColor = Color.LightGray, backgroundColor = enableColor, onClick = { onHoleClick(curHole) })
                    }
                    repeat(9 - holeNumRange.count()) {
                        DisabledCellBox(defaultWidth, Color.LightGray, MaterialTheme.colorScheme.surface)
                    }
                    // The total adds every entry's score, including entries at zero that show "-"
                    // in their own cell.
                    TextCellBox(roundScoreInfoList.sumOf { it.score }.toString(), defaultWidth, borderColor = Color.LightGray, backgroundColor = MaterialTheme.colorScheme.surface, useWeight = true)
                }
                // Putting row. Its title uses the point_markerList string resource.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start
                ) {
                    TitleCellBox(stringResource(R.string.point_markerList), defaultWidth, borderColor = Color.LightGray, backgroundColor = MaterialTheme.colorScheme.surface)
                    putt.forEachIndexed { curHole, putting ->
                        val enableColor = if(selectedHole == null || selectedHole != curHole) MaterialTheme.colorScheme.surface
                            else MaterialTheme.colorScheme.primary
                        TextCellBox(putting, defaultWidth, borderColor = Color.LightGray, backgroundColor = enableColor, onClick = { onHoleClick(curHole) })
                    }
                    repeat(9 - holeNumRange.count()) {
                        DisabledCellBox(defaultWidth, Color.LightGray, MaterialTheme.colorScheme.surface)
                    }
                    // The putt total sums every entry's putting value, including holes displayed
                    // as "-" because their score is zero or below.
                    TextCellBox(roundScoreInfoList.sumOf { it.putting }.toString(), defaultWidth, borderColor = Color.LightGray, backgroundColor = MaterialTheme.colorScheme.surface, useWeight = true)
                }
                // Fairway row. It has symbols rather than numbers, so its total cell is a fixed
                // "-".
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start
                ) {
                    TitleCellBox(stringResource(R.string.fairway), defaultWidth, borderColor = Color.LightGray, backgroundColor = MaterialTheme.colorScheme.surface)
                    fairwayHit.forEachIndexed { curHole, fairway ->
                        val enableColor = if(selectedHole == null || selectedHole != curHole) MaterialTheme.colorScheme.surface
                        else MaterialTheme.colorScheme.primary
                        TextCellBox(fairway, defaultWidth, borderColor = Color.LightGray, backgroundColor = enableColor, onClick = { onHoleClick(curHole) })
                    }
                    repeat(9 - holeNumRange.count()) {
                        DisabledCellBox(defaultWidth, Color.LightGray, MaterialTheme.colorScheme.surface)
                    }
                    TextCellBox("-", defaultWidth, borderColor = Color.LightGray, backgroundColor = MaterialTheme.colorScheme.surface, useWeight = true)
                }
                // Bunker row. Its cells are clickable and selectable by index, like the other
                // detail rows.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start
                ) {
                    TitleCellBox(stringResource(R.string.bunker), defaultWidth, borderColor = Color.LightGray, backgroundColor = MaterialTheme.colorScheme.surface)
                    bunker.forEachIndexed { curHole, bunkerCount ->
                        val enableColor = if(selectedHole == null || selectedHole != curHole) MaterialTheme.colorScheme.surface
                        else MaterialTheme.colorScheme.primary
                        TextCellBox(bunkerCount, defaultWidth, borderColor = Color.LightGray, backgroundColor = enableColor, onClick = { onHoleClick(curHole) })
                    }
                    repeat(9 - holeNumRange.count()) {
                        DisabledCellBox(defaultWidth, Color.LightGray, MaterialTheme.colorScheme.surface)
                    }
                    TextCellBox(roundScoreInfoList.sumOf { it.bunker }.toString(), defaultWidth, borderColor = Color.LightGray, backgroundColor = MaterialTheme.colorScheme.surface, useWeight = true)
                }
                // Penalty row. It is the last row, and its total sums every entry's penalty.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start
                ) {
                    TitleCellBox(stringResource(R.string.penalty), defaultWidth, borderColor = Color.LightGray, backgroundColor = MaterialTheme.colorScheme.surface)
                    penalty.forEachIndexed { curHole, penaltyCount ->
                        val enableColor = if(selectedHole == null || selectedHole != curHole) MaterialTheme.colorScheme.surface
                        else MaterialTheme.colorScheme.primary
                        TextCellBox(penaltyCount, defaultWidth, borderColor = Color.LightGray, backgroundColor = enableColor, onClick = { onHoleClick(curHole) })
                    }
                    repeat(9 - holeNumRange.count()) {
                        DisabledCellBox(defaultWidth, Color.LightGray, MaterialTheme.colorScheme.surface)
                    }
                    TextCellBox(roundScoreInfoList.sumOf { it.penalty }.toString(), defaultWidth, borderColor = Color.LightGray, backgroundColor = MaterialTheme.colorScheme.surface, useWeight = true)

                }
            }
        }
    }
}

/**
 * Compact, read-only scorecard. It sorts the entries by courseHoleNo, draws hole, par, score and
 * putt rows without click handling, and labels the header total with a sum or total string
 * depending on isParSaveMode.
 */
@Composable
fun OneCourseSimpleScoreCard(
    roundScoreInfoList: List<RoundScoreInfo>,
    holeNumRange: IntRange,
    isParSaveMode: Boolean,
    isClosedMode: Boolean = true // 다크/라이트 모드를 결정하는 파라미터
) {
    // Row height, and also the side of every square per-hole cell.
    val cellWidth = 28.dp

    // 최소 너비 계산
    val width = run {
        // Same rule as the detailed card: 325dp for up to nine entries, plus 28dp for each extra
        // entry. Ten entries give 353dp.
        val baseWidth = when {
            roundScoreInfoList.size > 9 -> 325.dp + ((roundScoreInfoList.size - 9) * cellWidth)
            else                        -> 325.dp
        }
        baseWidth
    }

    // 수평 스크롤 및 정렬된 데이터
    val horizontalScrollState = rememberScrollState()
    // Per-hole cells follow courseHoleNo order whatever the input order is. The totals below add
    // up the unsorted list, which gives the same sums.
    val sortedList = roundScoreInfoList.sortedBy { it.courseHoleNo }
    val parList = sortedList.map { it.par.toString() }
    val scoreList = sortedList.map { it.score to it.holeScore }
    // As in the detailed card, a score of zero or less turns the putt cell into "-".
    val puttingList = sortedList.map { if (it.score > 0) "${it.putting}" else "-" }

    // 다크/라이트 모드에 따른 색상 결정
    val backgroundColor = if (isClosedMode) Color.DarkGray else Color(0xFFDDDDDD)
    // isClosedMode true selects the darker palette. backgroundColor is also passed as every cell's
    // border color, so the grid lines match the surrounding background.
    val footerTextColor = if (isClosedMode) Color.White else Color.DarkGray
    val parTextColor = if (isClosedMode) Color.White else Color.Gray
    val footerCellColor = if (isClosedMode) Color.Black else Color(0xFFEEEEEE)
    val scoreTextColor = if (isClosedMode) Color.White else Color.DarkGray
    val scoreCellColor = if (isClosedMode) Color.Gray else Color.White
    val puttingCellColor = if (isClosedMode) Color.DarkGray else Color(0xFFEEEEEE)

    // widthState starts at 0.dp. The Rows read it directly, so they take the measured width only
    // after the first layout pass stores it.
    val density = LocalDensity.current
    val widthState = remember { mutableStateOf(0.dp) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(horizontalScrollState)
            .background(backgroundColor)
            .onGloballyPositioned { coordinates ->
                // 측정된 너비와 최소 너비 중 큰 값을 행 너비로 사용
                val measuredWidth = with(density) { coordinates.size.width.toDp() }
                // The larger of the measured width and the minimum becomes the row width. A 300dp
                // measurement with nine holes gives 325dp, and the Column then scrolls.
                widthState.value = maxOf(measuredWidth, width)
            },
        verticalArrangement = Arrangement.Top
    ) {
        // Head (첫 번째 Row)
        Row(
            modifier = Modifier.width(widthState.value),
            horizontalArrangement = Arrangement.Start
        ) {
            // The header row uses the footer colors for its title, hole numbers, padding and total
            // cells alike.
            TitleCellBox(stringResource(R.string.scorecard_table_hole),
                cellWidth,
                textColor = footerTextColor,
                borderColor = backgroundColor,
                backgroundColor = footerCellColor
            )
            // Hole numbers come from holeNumRange itself, not from the sorted list, so this row
            // does not depend on courseHoleNo.
            holeNumRange.forEach { courseHoleNo ->
                TextCellBox(courseHoleNo.toString(),
                    cellWidth,
                    textColor = footerTextColor,
                    borderColor = backgroundColor,
                    backgroundColor = footerCellColor
                )
            }
            // 9홀 여백 채우기
            val remainingCount = 9 - holeNumRange.count()
            // remainingCount is zero or negative for nine or more holes, and repeat then draws no
            // padding.
            repeat(remainingCount) {
                TextCellBox(text = "-",
                    cellWidth,
                    textColor = footerTextColor,
                    borderColor = backgroundColor,
                    backgroundColor = footerCellColor
                )
            }
            // Under the MICRO layout type or lower, the total cell stays square instead of
            // stretching. The score and putt totals always stretch.
            TextCellBox(text = if (isParSaveMode) stringResource(R.string.scorecard_table_sum) else stringResource(
                    R.string.scorecard_table_total
                ),
                cellWidth,
                textColor = footerTextColor,
                borderColor = backgroundColor,
                backgroundColor = footerCellColor,
                useWeight = LocalLayoutType.current > LayoutType.MICRO
            )
        }

        // Par (두 번째 Row)
        Row(
            modifier = Modifier.width(widthState.value),
            horizontalArrangement = Arrangement.Start
        ) {
            // The par row uses parTextColor, which is gray on the light palette and white on the
            // dark one.
            TitleCellBox(stringResource(R.string.scorecard_table_par),
                cellWidth,
                textColor = parTextColor,
                borderColor = backgroundColor,
                backgroundColor = footerCellColor
            )
            // Par cells are drawn in sorted courseHoleNo order.
            parList.forEach {
                TextCellBox(it,
                    cellWidth,
                    textColor = parTextColor,
                    borderColor = backgroundColor,
                    backgroundColor = footerCellColor
                )
            }
            // 9홀 여백 채우기
            val remainingCount = 9 - holeNumRange.count()
            // Par padding uses DisabledCellBox with the footer color, so unused columns share the
            // row's background.
            repeat(remainingCount) {
                DisabledCellBox(cellWidth,
                    borderColor = backgroundColor,
                    color = footerCellColor
                )
            }
            // The par total sums the par of every entry in the list.
            TextCellBox(roundScoreInfoList.sumOf { it.par }.toString(),
                cellWidth,
                textColor = parTextColor,
                borderColor = backgroundColor,
                backgroundColor = footerCellColor,
                useWeight = LocalLayoutType.current > LayoutType.MICRO
            )
        }

        // Score (세 번째 Row)
        Row(
            modifier = Modifier.width(widthState.value),
            horizontalArrangement = Arrangement.Start
        ) {
            // The score row uses scoreCellColor, which is gray on the dark palette and white on
            // the light one.
            TitleCellBox(stringResource(R.string.scorecard_table_score),
                cellWidth,
                textColor = scoreTextColor,
                borderColor = backgroundColor,
                backgroundColor = scoreCellColor
            )
            // The pair is destructured into score and holeScore, in the same order the pair was
            // built at scoreList.
            scoreList.forEach { (score, hole) ->
                ScoreCellBox(score,
                    hole,
                    cellWidth,
                    textColor = scoreTextColor,
                    borderColor = backgroundColor,
                    backgroundColor = scoreCellColor
                )
            }
            // 9홀 여백 채우기
            val remainingCount = 9 - holeNumRange.count()
            // Score padding is drawn in the score cell color so the row looks continuous.
            repeat(remainingCount) {
                DisabledCellBox(cellWidth,
                    borderColor = backgroundColor,
                    color = scoreCellColor
                )
            }
            // The score total always uses useWeight, so it fills whatever width the row has left.
            TextCellBox(roundScoreInfoList.sumOf { it.score }.toString(),
                cellWidth,
                textColor = scoreTextColor,
                borderColor = backgroundColor,
                backgroundColor = scoreCellColor,
                useWeight = true
            )
        }

        // Putting (네 번째 Row)
        Row(
            modifier = Modifier.width(widthState.value),
            horizontalArrangement = Arrangement.Start
        ) {
            // The putt row shares the score text color but has its own cell color.
            TitleCellBox(stringResource(R.string.scorecard_table_putt),
                cellWidth,
                textColor = scoreTextColor,
                borderColor = backgroundColor,
                backgroundColor = puttingCellColor
            )
            // Each cell shows the putt count, or "-" when the hole's score is zero or below.
            puttingList.forEach {
                TextCellBox(it,
                    cellWidth,
                    textColor = scoreTextColor,
                    borderColor = backgroundColor,
                    backgroundColor = puttingCellColor
                )
            }
            // 9홀 여백 채우기
            val remainingCount = 9 - holeNumRange.count()
            // Putt padding uses puttingCellColor.
            repeat(remainingCount) {
                DisabledCellBox(cellWidth,
                    borderColor = backgroundColor,
                    color = puttingCellColor
                )
            }
            // The putt total counts every entry, including those shown as "-".
            val totalPutt = roundScoreInfoList.sumOf { it.putting }
            // The average divides the total by the number of entries. For example, 15 putts over 9
            // entries gives about 1.667.
            val total: Float = totalPutt.toFloat() / roundScoreInfoList.size
            val avgPutt =
                String.format("%.1f", total.round(1))
            // The cell shows the total followed by the average in parentheses, for example
            // "15(1.7)". String.format uses the default locale, so some locales show a decimal
            // comma.
            TextCellBox(text = "$totalPutt($avgPutt)",
                cellWidth,
                textColor = scoreTextColor,
                borderColor = backgroundColor,
                backgroundColor = puttingCellColor,
                useWeight = true
            )
        }
    }
}

/**
 * Square score cell: its height is given, and aspectRatio(1f) derives the width from it. The
 * number is drawn over a background painted by GreenMarkerDrawer from score, holeScore and
 * textColor.
 */
@Composable
fun RowScope.ScoreCellBox(
    score: Int,
    holeScore: Int,
    height: Dp,
    textColor: Color = Color.White,
    borderColor: Color = Color.Transparent,
    backgroundColor: Color = Color.Transparent,
    onClick: (() -> Unit)? = null,
) {
    // The drawer is remembered on score, holeScore and textColor, so a new one is built only
    // when one of these changes. Clickable is added only when onClick is set, so cells without a
    // handler get no ripple or click semantics.
    Box(
        modifier = Modifier
            .height(height)
            .aspectRatio(1f)
            .background(backgroundColor)
            .border(0.5.dp, borderColor)
            .then(if (onClick != null) Modifier.clickable { onClick() } else Modifier)
            .drawBehind(remember(score, holeScore, textColor) { GreenMarkerDrawer(score, holeScore, textColor) }),
        contentAlignment = Alignment.Center,
    ) {
        // A score of zero or below shows "-" instead of a number.
        Text(
            text = if (score > 0) "$score" else "-",
            color = textColor,
            fontSize = 11.sp,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
    }
}

/**
 * Generic single-line cell. It is square unless useWeight is set, in which case it takes a weight
 * of 1 and stretches over free row space. With marquee set, it scrolls its text endlessly.
 */
@Composable
fun RowScope.TextCellBox(
    text: String,
    height: Dp,
    fontSize: TextUnit = 11.sp,
    textColor: Color = Color.White,
    borderColor: Color = Color.Transparent,
    backgroundColor: Color = Color.Transparent,
    marquee: Boolean = false,
    useWeight: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    // aspectRatio with matchHeightConstraintsFirst set to true takes the width from the fixed
    // height, giving square cells. Weighted cells skip the aspect ratio so they can stretch.
    // Clickable is added only when onClick is non-null.
    val modifier = (if (useWeight) Modifier.height(height).weight(1f) else Modifier.height(height).aspectRatio(1f, true))
        .background(backgroundColor)
        .border(0.5.dp, borderColor)
        .then(if (onClick != null) Modifier.clickable { onClick() } else Modifier)
    // An iterations value of 0 keeps the marquee from animating, so only marquee-enabled cells
    // scroll overflowing text.
    Box(
        modifier = modifier.basicMarquee(iterations = if (marquee) Int.MAX_VALUE else 0),
        contentAlignment = Alignment.Center
    ) {
        // maxLines 1 keeps each cell one line high. Long text is cut off unless the marquee
        // scrolls it.
        Text(
            text = text,
            color = textColor,
            fontSize = fontSize,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
    }
}

// Single-line title cell of a table row; scrolls its text when marquee is set.
@Composable
fun RowScope.TitleCellBox(
    text: String,
    height: Dp,
    fontSize: TextUnit = 11.sp,
    textColor: Color = Color.White,
    borderColor: Color = Color.Transparent,
    backgroundColor: Color = Color.Transparent,
    marquee: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    // The weight of 1.4 makes the title column share leftover row space with any weight-1 total
    // cell in a 1.4 : 1 ratio, rather than having a fixed size.
    Box(
        modifier = Modifier
            .height(height)
            .weight(1.4f)
            .background(backgroundColor)
            .border(0.5.dp, borderColor)
            .then(
                onClick?.let { clickFn ->
                    Modifier.clickable(onClick = remember(clickFn) { { clickFn() } })
                } ?: Modifier)
            .then(
                Modifier.basicMarquee(
                    iterations = if (marquee) Int.MAX_VALUE else 0
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        // FontWeight.Medium is the only styling that sets titles apart from the value cells.
        Text(
            text = text,
            color = textColor,
            fontSize = fontSize,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
    }
}

/**
 * Returns the Float behind the stored Dp. Reading value inside composition subscribes the caller
 * to later changes.
 */
fun MutableState<Dp>.readDpState() = value.value

/**
 * Does the same as readDpState. The detailed scorecard calls this one to read its row width.
 */
fun MutableState<Dp>.readDpValue() = value.value
