/*
 * Builds golf scorecard tables in Jetpack Compose from per-hole RoundScoreInfo records: a compact
 * card with the out and in courses together, a read-only card for one course with par, score,
 * putt, direction, bunker and penalty rows, and a tappable card for entering scores on one course.
 * Each table is a horizontally scrollable Column of Rows. The row width is kept in remembered
 * state, set from onGloballyPositioned, and never below 325.dp plus 28.dp for each hole beyond
 * nine. Every row has the same shape: a title cell, one cell per hole, padding cells up to nine
 * columns, and a total cell. DisabledCellBox draws the padding cells with a diagonal stroke;
 * TitleCellBox, TextCellBox and ScoreCellBox draw the rest.
 */
package com.calvoto.fyardage.ui.component

import androidx.compose.foundation.background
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import com.calvoto.fyardage.R
import com.calvoto.fyardage.support.datastore.RoundInfo
import com.calvoto.fyardage.ui.screen.LayoutType
import com.calvoto.fyardage.ui.screen.LocalLayoutType
import com.calvoto.fyardage.ui.screen.main.rounds.round
import com.calvoto.fyardage.ui.theme.orangeMediumColor
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo
import kotlin.math.max
import kotlin.ranges.IntRange

/**
 * Shows the out and in course scores under one shared hole-number header. The column count is the
 * longer of the two lists but never below nine, so a shorter list is padded with disabled cells.
 * Each score row's total is the plain sum of its score fields.
 */
@Composable
fun AllCourseSimpleScoreCard(
    roundInfo: RoundInfo,
    outScores: List<RoundScoreInfo>?,
    inScores: List<RoundScoreInfo>?
) {
    // Used as the cell size for every cell and as the width added for each hole in totalWidth.
    val cellHeight = 28.dp
    val titleCellWidth = 325.dp
    val scoreHoleSize = max(outScores?.size ?: 0, inScores?.size ?: 0)
    val additionalBoxWidth = if (scoreHoleSize > 9) scoreHoleSize - 9 else 0
    // Each hole beyond nine widens the minimum by one 28.dp cell. With 12 out holes and 9 in
    // holes, additionalBoxWidth is 3 and totalWidth is 325 + 84 = 409.dp.
    val totalWidth = titleCellWidth + (additionalBoxWidth * cellHeight.value).dp
    val lineColor = Color.DarkGray

    val horizontalScrollState = rememberScrollState()

    val density = LocalDensity.current
    // Starts at 0.dp, so the rows have zero width on the first composition. The positioning
    // callback below sets it, and the recomposition that follows lays the rows out at full width.
    var maxWidth by remember { mutableStateOf(0.dp)}
    // Unlike scoreHoleSize, this is floored at nine, so the header always lists at least holes 1
    // to 9. With both lists null or empty it is 9.
    val maxHoleSize = max(max(outScores?.size ?: 0, inScores?.size ?: 0), 9)
    Column(
        Modifier
            .fillMaxWidth()
            .horizontalScroll(horizontalScrollState)
            .background(lineColor)
            .onGloballyPositioned { coordinates ->
                // The rows are at least as wide as the laid-out card.
                with(density) {
                    // Every layout pass rewrites the state. Taking the max keeps the rows at least
                    // totalWidth wide even on a narrower screen, and the horizontal scroll then
                    // exposes the overflow.
                    maxWidth = max(coordinates.size.width.toDp(), totalWidth)
                }
            }
    ) {
        // Header row. All rows are pinned to the shared maxWidth so the total column lines up
        // across them.
        Row(
            modifier = Modifier.width(maxWidth)
        ) {
            TitleCellBox(
                text = stringResource(R.string.hole),
                height = cellHeight,
                backgroundColor = lineColor
            )
            // first rows
            (1..maxHoleSize).forEach {
                // Labels are 1-based column positions, not courseHoleNo values from the records.
                TextCellBox(
                    text = "$it",
                    height = cellHeight,
                    borderColor = lineColor
                )
            }

            // Blank cell above the totals column. useWeight is set only when the current layout
            // type compares greater than MICRO, the same rule the score rows' total cells use, so
            // the columns stay aligned.
            TextCellBox(
                text = "",
                height = cellHeight,
                borderColor = lineColor,
                useWeight = LocalLayoutType.current > LayoutType.MICRO
            )
        }
        // A null list drops its row entirely, and index 0 is always the out course.
        listOf(outScores, inScores).forEachIndexed { index, scoresOrNull ->
            val scores = scoresOrNull ?: return@forEachIndexed
            Row(
                modifier = Modifier.width(maxWidth)
            ) {
                // The elvis applies to the whole if-expression, so a missing course name gives an
                // empty title and the row is still drawn.
                var title: String = if (index == 0) {
                    roundInfo.preferredOutCourseName
                }else {
                    roundInfo.preferredInCourseName
                } ?: ""
                // The out row uses Gray for the title border and the cells, the in row uses
                // DarkGray, which tells the two courses apart on the DarkGray background.
                TitleCellBox(
                    text = title,
                    height = cellHeight,
                    backgroundColor = lineColor,
                    borderColor = if (index == 0) Color.Gray else Color.DarkGray
                )
                // Scores are placed in list order, one per column, without being matched to hole
                // numbers; the caller's order decides which column each score lands in.
                scores.forEach{score ->
                    // second rows
                    ScoreCellBox(
                        score = score.score,
                        holeScore = score.holeScore,
                        height = cellHeight,
                        backgroundColor = if (index == 0) Color.Gray else Color.DarkGray,
                        borderColor = lineColor,
                    )
                }

                // Pads up to maxHoleSize. For example, 9 in scores against 12 out scores add 3
                // disabled cells. maxHoleSize is at least the size of each list, so the count is
                // never negative.
                val size = maxHoleSize - scores.size
                repeat(size) {
                    // Extra rows for dummy.
                    DisabledCellBox(
                        height = cellHeight,
                        borderColor = lineColor,
                        color = if (index == 0) Color.Gray else Color.DarkGray
                    )
                }

                // 합계 셀
                var sum: Int = 0
                // Sums the raw score of every entry in the list, including any entry still at 0.
                scores.forEach {
                    sum += it.score
                }
                // Total cell, using the same useWeight rule as the blank header cell above it.
                TextCellBox(
                    text = "$sum",
                    height = cellHeight,
                    borderColor = lineColor,
                    backgroundColor = if (index == 0) Color.Gray else Color.DarkGray,
                    useWeight = LocalLayoutType.current > LayoutType.MICRO
                )
            }
        }
    }
}

/**
 * 기본적으로 비활성화 되는 Cell box에서 사용
 */
@Composable
fun RowScope.DisabledCellBox(
    height: Dp,
    borderColor: Color = Color.Transparent,
    color: Color = Color.Transparent,
    useSquare: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    // Both branches give a fixed height, a background and a 0.5.dp border, with a clickable
    // appended last only when onClick is non-null.
    var cellModifier: Modifier
    // When useSquare is true the cell stretches to the available width at the given height. When
    // it is false, aspectRatio(1f, true) sizes from the height constraint first, which makes the
    // cell a height-by-height square.
    if(useSquare) {
        cellModifier = Modifier
            .height(height)
            .fillMaxWidth()
            .background(color)
            .border(0.5.dp, borderColor)
        var clickModifier: Modifier = Modifier
        // Without onClick no clickable is added, so the cell gets no click handling or ripple.
        onClick ?.let { clickModifier = clickModifier.clickable { it() } }
        cellModifier = cellModifier.then(clickModifier)
    }else {
        cellModifier = Modifier
            .height(height)
            .aspectRatio(1f, true)
            .background(color)
            .border(0.5.dp, borderColor)
        var clickModifier: Modifier = Modifier
        onClick ?.let { clickModifier = clickModifier.clickable { it() } }
        cellModifier = cellModifier.then(clickModifier)
    }

    // The Box has no content; the cell is only its modifiers plus the drawn line.
    Box(modifier = cellModifier
        .drawBehind {
            // A 1.dp diagonal from top-left to bottom-right in borderColor marks the cell as
            // unused. It comes later in the modifier chain than background and border, so it is
            // painted over them.
            drawLine(
                color = borderColor,
                start = Offset(0f, 0f), // 시작점
                end = Offset(size.width, size.height), // 끝점
                strokeWidth = 1.dp.toPx() // 선의 두께
            )
        },
        contentAlignment = Alignment.Center
    ) {
    }
}

/**
 * Renders a read-only card for one course with hole, par, score, putt, direction, bunker and
 * penalty rows. isComplete switches only the label of the total column; isWatchTheme, which
 * defaults to true, switches between a dark and a light palette.
 */
@Composable
fun OneCourseDetailScoreCard(
    roundScoreInfoList: List<RoundScoreInfo>,
    holeNumRange: IntRange,
    isComplete: Boolean,
    isWatchTheme: Boolean = true,
) {
    val cellWidth = 28.dp
    val tableMinWidth = 325.dp
    // Minimum table width is 325.dp for up to nine records plus 28.dp for each extra record; for
    // example, 11 records give 381.dp.
    val calculateWidth = if (roundScoreInfoList.size > 9) {
        tableMinWidth + cellWidth * (roundScoreInfoList.size - 9)
    } else {
        tableMinWidth
    }
    // The par, score and putt rows follow this ordering by courseHoleNo. The direction, bunker and
    // penalty lists below are built from sortedList as well.
    val sortedList = roundScoreInfoList.sortedBy { it.courseHoleNo }
    // The remembered scroll state keeps the scroll offset across recompositions.
    val scrollState = rememberScrollState()
    // Each per-hole row is formatted into strings or pairs up front, so the row blocks below only
    // iterate over the results.
    val outputParList = sortedList.map { it.par.toString() }
    val outputScoreList = sortedList.map { Pair(it.score, it.holeScore) }
    // A score of 0 or less shows "-" instead of the putt count, which leaves holes without a score
    // blank.
    val outputPuttList = sortedList.map { if (it.score > 0) it.putting.toString() else "-" }
    // Direction is taken from sortedList, like the other rows.
    val outputDirList = sortedList.map { it: RoundScoreInfo ->
        when {
            // The checks run top to bottom, so a fairway hit takes priority over draw: fairwayHit
            // 1 with draw 1 still gives ◎.
            it.fairwayHit == 1 -> "◎"
            // Without a fairway hit, draw 1 gives the left arrow and draw 0 gives ◎. Any other
            // draw value, such as 2 or -1, falls through to the right arrow.
            it.draw == 1 -> "↖"
            it.draw == 0 -> "◎"
            else -> "↗"
        }
    }
    val outputBunkerList = sortedList.map { it.bunker.toString() }
    val outputPenList = sortedList.map { it.penalty.toString() }

    // The watch theme uses dark backgrounds with white text; the other palette uses light grays
    // with gray text. The hole and par rows share the same color values.
    val mainBackground = if (isWatchTheme) Color.DarkGray else Color(0xffdddddd)
    val primaryText = if (isWatchTheme) Color.White else Color.DarkGray
    val secondText = if (isWatchTheme) Color.White else Color.Gray
    val rowText = if (isWatchTheme) Color.White else Color.DarkGray
    val holeLineColor = if (isWatchTheme) Color.Black else Color(0xffeeeeee)
    val parLineColor = if (isWatchTheme) Color.Black else Color(0xffeeeeee)
    val scoreLineColor = if (isWatchTheme) Color.Gray else Color.White
    val puttLineColor = if (isWatchTheme) Color.DarkGray else Color(0xffeeeeee)

    val density = LocalDensity.current
    // Kept as a State object rather than a delegated var so that it can serve as a key of the
    // remembered callback below.
    val rowWidth = remember {
        mutableStateOf(0.dp)
    }
    // rowWidth is the same State object on every composition, so the lambda is rebuilt only when
    // density or calculateWidth changes, and onGloballyPositioned receives a stable callback.
    val updateCellWidth = remember(rowWidth, density, calculateWidth) {
        { coordinates: LayoutCoordinates ->
            // 고정된 픽셀을 Dp 사이즈로 변환
            val widthValue = with(density) {
                // The width reported in pixels is converted to Dp and reduced by 3.dp before the
                // comparison.
                coordinates.size.width.toDp() - 3.dp
            }
            // Widths under 50.dp are replaced by the minimum; otherwise the larger value wins. A
            // 400.dp measurement gives 397.dp, which beats 325.dp, while a 40.dp measurement gives
            // calculateWidth.
            rowWidth.value = if (widthValue < 50.dp) {
                calculateWidth
            } else {
                max(widthValue, calculateWidth)
            }
        }
    }
    // 레이아웃 출력
    val modifier = Modifier
        .fillMaxWidth()
        .horizontalScroll(scrollState)
        .background(color = mainBackground)
        .onGloballyPositioned(updateCellWidth)

    // Every Row below uses rowWidth.value, so all seven rows share one width and their columns
    // line up.
    Column(modifier = modifier, verticalArrangement = Arrangement.Top) {
        // 1.홀 컬럼 -----------------------------------------------------------------------------
        Row(
            Modifier.width(rowWidth.value),
            horizontalArrangement = Arrangement.Start,
        ) {
            // Hole 컬럼
            TitleCellBox(
                stringResource(id = R.string.hole_name),
                cellWidth,
                textColor = primaryText,
                borderColor = mainBackground,
                backgroundColor = holeLineColor,
            )
            // 홀 셀
            holeNumRange.forEach {
                // Header cells come from holeNumRange, while the data rows come from sortedList.
                // The two are not cross-checked, so they agree only when the range and the list
                // cover the same holes.
                TextCellBox(
                    "${it}",
                    cellWidth,
                    textColor = primaryText,
                    borderColor = mainBackground,
                    backgroundColor = holeLineColor
                )
            }
            // 홀 빈셀 채우기
            for (index in 0 until 9 - holeNumRange.count()) {
                // Padding is based on the size of the range. A 6-hole range gets 3 "-" cells; a
                // range of nine or more gets none, because 0 until a bound of zero or less is
                // empty.
                TextCellBox(
                    "-",
                    cellWidth,
                    textColor = primaryText,
                    borderColor = mainBackground,
                    backgroundColor = holeLineColor
                )
            }
            // 홀 이름 합계
            val sumHoleText =
                if (isComplete) stringResource(R.string.end) else stringResource(R.string.sum)
            // isComplete changes only this label; the totals below are computed the same way in
            // both cases.
            TextCellBox(
                sumHoleText,
                cellWidth,
                textColor = primaryText,
                borderColor = mainBackground,
                backgroundColor = holeLineColor,
                useWeight = true
            )
        }

        // 2.Par 컬럼 -----------------------------------------------------------------------------
        Row(
            Modifier.width(rowWidth.value),
            horizontalArrangement = Arrangement.Start,
        ) {
            // Totals are accumulated in local vars during composition and recomputed on every
            // recomposition.
            var sumPar = 0
            // PAR 컬럼
            TitleCellBox(
                stringResource(id = R.string.par_name),
                cellWidth,
                textColor = secondText,
                borderColor = mainBackground,
                backgroundColor = parLineColor
            )
            // PAR 셀(정상 코스 데이터)
            outputParList.forEach { item: String ->
                TextCellBox(
                    item,
                    cellWidth,
                    textColor = secondText,
                    borderColor = mainBackground,
                    backgroundColor = parLineColor
                )
            }
            // PAR 빈셀 채우기
            for (index in 0 until 9 - holeNumRange.count()) {
                // Like the header, the data rows pad according to holeNumRange, not the list size,
                // and here the padding is crossed-out disabled cells rather than "-" text.
                DisabledCellBox(
                    cellWidth,
                    mainBackground,
                    parLineColor
                )
            }
            // PAR 합계
            roundScoreInfoList.forEach { i: RoundScoreInfo ->
                sumPar += i.par
            }
            // Summing the unsorted input gives the same total as summing sortedList.
            TextCellBox(
                "$sumPar",
                cellWidth,
                textColor = secondText,
                borderColor = mainBackground,
                backgroundColor = parLineColor,
                useWeight = true
            )
        }

        // 3.타수 컬럼 ---------------------------------------------------------------------------
        Row(
            Modifier.width(rowWidth.value),
            horizontalArrangement = Arrangement.Start,
        ) {
            var sumScore = 0
            // 스트로크 컬럼
            TitleCellBox(
                stringResource(id = R.string.score_name),
                cellWidth,
                textColor = rowText,
                borderColor = mainBackground,
                backgroundColor = scoreLineColor
            )
            // 타수/파타수/출력(재생성 X)
            outputScoreList.forEach { data: Pair<Int, Int> ->
                ScoreCellBox(
                    data.first,
                    data.second,
                    cellWidth,
                    rowText,
                    mainBackground,
                    if (isWatchTheme) scoreLineColor else Color.White
                )
            }
            // 스트로크 빈셀 채우기
            for (index in 0 until 9 - holeNumRange.count()) {
                // When not on the watch theme, scoreLineColor is already White, so in both themes
                // the padding matches the score row color.
                DisabledCellBox(
                    cellWidth,
                    mainBackground,
                    if (isWatchTheme) scoreLineColor else Color.White
                )
            }
            // 스트로크 합계
            roundScoreInfoList.forEach { i: RoundScoreInfo ->
                sumScore += i.score
            }
            // Sums every record's score, including holes whose putt cell shows "-".
            TextCellBox(
                "$sumScore",
                cellWidth,
                textColor = rowText,
                borderColor = mainBackground,
                backgroundColor = scoreLineColor,
                useWeight = true
            )
        }

        // 4.퍼팅 컬럼 ---------------------------------------------------------------------------
        Row(
            Modifier.width(rowWidth.value),
            horizontalArrangement = Arrangement.Start,
        ) {
            // 퍼팅 컬럼
            TitleCellBox(
                stringResource(id = R.string.putt_name),
                cellWidth,
                textColor = rowText,
                borderColor = mainBackground,
                backgroundColor = puttLineColor
            )
            // 퍼팅 출력(재생성 X)
            outputPuttList.forEach { data: String ->
                TextCellBox(
                    data,
                    cellWidth,
                    textColor = rowText,
                    borderColor = mainBackground,
                    backgroundColor = puttLineColor
                )
            }
            // 퍼팅 빈셀 채우기
            for (index in 0 until 9 - holeNumRange.count()) {
                DisabledCellBox(
                    cellWidth,
                    mainBackground,
                    puttLineColor
                )
            }
            // 퍼팅 합산(평균)
            val totalPutts = roundScoreInfoList.map { i: RoundScoreInfo -> i.putting }.sum()
            // The average divides the total by the record count, with holes that have no score
            // included; 16 putts over 9 records gives about 1.78.
            val avgPut =
                roundScoreInfoList.map { i: RoundScoreInfo -> i.putting }.sum().toFloat() / roundScoreInfoList.size
            // Shows the total followed by the average in parentheses. "%.1f".format uses the
            // default locale, so the decimal separator can be a comma.
            TextCellBox(
                "${totalPutts}(${"%.1f".format(avgPut.round(1))})",
                cellWidth,
                textColor = rowText,
                borderColor = mainBackground,
                backgroundColor = puttLineColor,
                useWeight = true
            )
        }

        // 5.방향 컬럼 ---------------------------------------------------------------------------
        Row(
            Modifier.width(rowWidth.value),
            horizontalArrangement = Arrangement.Start,
        ) {
            // 방향 컬럼
            TitleCellBox(
                stringResource(id = R.string.direction_name),
                cellWidth,
                textColor = rowText,
                borderColor = mainBackground,
                backgroundColor = parLineColor
            )
            // 방향 출력(재생성 X)
            outputDirList.forEach { data: String ->
                TextCellBox(
                    data,
                    cellWidth,
                    textColor = rowText,
                    borderColor = mainBackground,
                    backgroundColor = parLineColor
                )
            }
            // 방향 빈셀 채우기
            for (index in 0 until 9 - holeNumRange.count()) {
                // The direction column has no numeric total, so it shows a fixed "-".
                DisabledCellBox(
                    cellWidth,
                    mainBackground,
                    parLineColor
                )
            }
            // 방향 합계
            TextCellBox(
                "-",
                cellWidth,
                textColor = rowText,
                borderColor = mainBackground,
                backgroundColor = parLineColor,
                useWeight = true
            )
        }

        // 6.벙커 컬럼 ---------------------------------------------------------------------------
        Row(
            Modifier.width(rowWidth.value),
            horizontalArrangement = Arrangement.Start,
        ) {
            // The bunker total is a plain Int sum over all records, computed before the row's
            // cells are emitted. The penalty row below follows the same pattern.
            var bunkerCount = 0
            roundScoreInfoList.forEach { i: RoundScoreInfo ->
                bunkerCount += i.bunker
            }
            // 벙커 컬럼
            TitleCellBox(
                stringResource(id = R.string.bunker_name),
                cellWidth,
                textColor = rowText,
                borderColor = mainBackground,
                backgroundColor = scoreLineColor
            )
            // 벙커 출력(재생성 X)
            outputBunkerList
                .forEach { data: String ->
                    TextCellBox(
                        data,
                        cellWidth,
                        textColor = rowText,
                        borderColor = mainBackground,
                        backgroundColor = scoreLineColor
                    )
                }
            // 벙커 빈셀 채우기
            for (index in 0 until 9 - holeNumRange.count()) {
                DisabledCellBox(
                    cellWidth,
                    mainBackground,
                    scoreLineColor
                )
            }
            // 벙커 합계
            TextCellBox(
                "$bunkerCount",
                cellWidth,
                textColor = rowText,
                borderColor = mainBackground,
                backgroundColor = scoreLineColor,
                useWeight = true
            )
        }

        // 7.페널티 컬럼 -------------------------------------------------------------------------
        Row(
            Modifier.width(rowWidth.value),
            horizontalArrangement = Arrangement.Start,
        ) {
            // Counts penalties over every record, in the same way as the bunker total.
            var penaltyCount = 0
            roundScoreInfoList.forEach { i: RoundScoreInfo ->
                penaltyCount += i.penalty
            }
            // 페널티 컬럼
            TitleCellBox(
                stringResource(id = R.string.penalty_name),
                cellWidth,
                textColor = rowText,
                borderColor = mainBackground,
                backgroundColor = puttLineColor
            )
            // 페널티 출력(재생성 X)
            outputPenList
                .forEach { data: String ->
                    TextCellBox(
                        data,
                        cellWidth,
                        textColor = rowText,
                        borderColor = mainBackground,
                        backgroundColor = puttLineColor
                    )
                }
            // 페널티 빈셀 채우기
            for (index in 0 until 9 - holeNumRange.count()) {
                DisabledCellBox(
                    cellWidth,
                    mainBackground,
                    puttLineColor
                )
            }
            // 페널티 합계
            TextCellBox(
                "$penaltyCount",
                cellWidth,
                textColor = rowText,
                borderColor = mainBackground,
                backgroundColor = puttLineColor,
                useWeight = true
            )
        }
    }
}

/**
 * Renders the editable card for one course: hole, par, score and putt rows in which each per-hole
 * cell calls onSelectHole, and the cell at the currentHole position is highlighted. isOut only
 * picks the label of the total column.
 */
@Composable
fun OneCourseInputSimpleScoreCard(
    currentHole: Int?,
    roundScoreInfoList: List<RoundScoreInfo>,
    holeNumRange: IntRange,
    isOut: Boolean,
    onSelectHole: (Int) -> Unit = {},
) {
    val cellWidth = 28.dp
    // Same minimum width rule as the other cards, computed as a plain number first: 14 records
    // give 325 + 5 * 28 = 465.dp.
    val boxWidth: Dp = (325 + (if (roundScoreInfoList.size > 9) (roundScoreInfoList.size - 9) * 28 else 0)).dp
    val horizontalScrollState = rememberScrollState()

    // These lists keep the caller's order, unlike the read-only card, which sorts by courseHoleNo.
    val parList = roundScoreInfoList.map { it.par }
    val holeScoreList = roundScoreInfoList.map { Pair(it.score, it.holeScore) }
    val holeScorePuttList = roundScoreInfoList.map { if (it.score > 0) "${it.putting}" else "-" }

    val localDensity = LocalDensity.current
    // Stays 0.dp until the first layout reports a size; after that every row spans columnWidthDp.
    var columnWidthDp by remember { mutableStateOf(0.dp) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(horizontalScrollState)
            .background(Color.White)
            .onGloballyPositioned { coordinates ->
                // Rows span the measured width, but never less than the full table width
                columnWidthDp = maxOf(boxWidth, with(localDensity) { coordinates.size.width.toDp() })
            },
        verticalArrangement = Arrangement.Top,
    ) {
        // Header row with the hole numbers; its total cell is a label only.
        Row(modifier = Modifier.width(columnWidthDp), horizontalArrangement = Arrangement.Start) {

            TitleCellBox(
                text = stringResource(id = R.string.title_table_column_each_hole),
                height = cellWidth,
                borderColor = Color.LightGray,
                backgroundColor = MaterialTheme.colorScheme.surface,
            )

            // The index is the position within holeNumRange, not the hole number. For 10..18,
            // tapping 12 calls onSelectHole(2), and currentHole 2 highlights that cell. A null
            // currentHole matches no index, so nothing is highlighted.
            holeNumRange.forEachIndexed { index, value ->
                TextCellBox(
                    text = "$value",
                    height = cellWidth,
                    borderColor = Color.LightGray,
                    backgroundColor = if (currentHole == index) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface,
                    onClick = {
                        onSelectHole(index)
                    },
                )
            }
            // Pads the header with "-" up to nine columns; the loop is empty when the range
            // already has nine or more holes.
            for (i in holeNumRange.count() until 9) {
                TextCellBox(
                    text = "-",
                    height = cellWidth,
                    borderColor = Color.LightGray,
                    backgroundColor = MaterialTheme.colorScheme.surface,
                )
            }
            // Only the label differs between the out total and the in total.
            if (isOut) {
                TextCellBox(
                    text = stringResource(R.string.title_total_out),
                    height = cellWidth,
                    borderColor = Color.LightGray,
                    backgroundColor = MaterialTheme.colorScheme.surface,
                    useWeight = true,
                )
            } else {
                TextCellBox(
                    text = stringResource(R.string.title_total_in),
                    height = cellWidth,
                    borderColor = Color.LightGray,
                    backgroundColor = MaterialTheme.colorScheme.surface,
                    useWeight = true,
                )
            }
        }

        Row(modifier = Modifier.width(columnWidthDp), horizontalArrangement = Arrangement.Start) {
            TitleCellBox(
                text = stringResource(id = R.string.title_table_column_each_iron),
                height = cellWidth,
                borderColor = Color.LightGray,
                backgroundColor = MaterialTheme.colorScheme.surface,
            )
            // Par, score and putt cells use their list position as the hole index, so the list has
            // to be in the same order as holeNumRange for highlights and taps to line up with the
            // header.
            parList.forEachIndexed { index, value ->
                TextCellBox(
                    text = "$value",
                    height = cellWidth,
                    borderColor = Color.LightGray,
                    backgroundColor = if (currentHole == index) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface,
                    onClick = {
                        onSelectHole(index)
                    },
                )
            }
            // Data rows pad with crossed-out disabled cells, while the header row pads with "-"
            // text.
            for (i in holeNumRange.count() until 9) {
                DisabledCellBox(
                    height = cellWidth,
                    borderColor = Color.LightGray,
                    color = MaterialTheme.colorScheme.surface,
                )
            }
            // Total par over all records; an empty list gives 0.
            TextCellBox(
                text = "${roundScoreInfoList.sumOf { it.par }}",
                height = cellWidth,
                borderColor = Color.LightGray,
                backgroundColor = MaterialTheme.colorScheme.surface,
                useWeight = true,
            )
        }

        Row(modifier = Modifier.width(columnWidthDp), horizontalArrangement = Arrangement.Start) {
            TitleCellBox(
                text = stringResource(id = R.string.title_table_column_each_score),
                height = cellWidth,
                borderColor = Color.LightGray,
                backgroundColor = MaterialTheme.colorScheme.surface,
            )
            // The selected score cell is highlighted with orangeMediumColor instead of the primary
            // color used in the other rows.
            holeScoreList.forEachIndexed { index, value ->
                ScoreCellBox(
                    score = value.first,
                    holeScore = value.second,
                    height = cellWidth,
                    borderColor = Color.LightGray,
                    backgroundColor = if (currentHole == index) orangeMediumColor else MaterialTheme.colorScheme.surface,
                    onClick = {
                        onSelectHole(index)
                    },
                )
            }
            for (i in holeNumRange.count() until 9) {
                DisabledCellBox(
                    height = cellWidth,
                    borderColor = Color.LightGray,
                    color = MaterialTheme.colorScheme.surface,
                )
            }
            TextCellBox(
                text = "${roundScoreInfoList.sumOf { it.score }}",
                height = cellWidth,
                borderColor = Color.LightGray,
                backgroundColor = MaterialTheme.colorScheme.surface,
                useWeight = true,
            )
        }

        Row(modifier = Modifier.width(columnWidthDp), horizontalArrangement = Arrangement.Start) {
            TitleCellBox(
                text = stringResource(id = R.string.title_table_column_each_putt),
                height = cellWidth,
                borderColor = Color.LightGray,
                backgroundColor = MaterialTheme.colorScheme.surface,
            )
            // Putt texts were built as "-" for holes without a score, but the total below still
            // adds every putting value.
            holeScorePuttList.forEachIndexed { index, value ->
                TextCellBox(
                    text = value,
                    height = cellWidth,
                    borderColor = Color.LightGray,
                    backgroundColor = if (currentHole == index) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface,
                    onClick = {
                        onSelectHole(index)
                    },
                )
            }
            for (i in holeNumRange.count() until 9) {
                DisabledCellBox(
                    height = cellWidth,
                    borderColor = Color.LightGray,
                    color = MaterialTheme.colorScheme.surface,
                )
            }
            TextCellBox(
                text = "${roundScoreInfoList.sumOf { it.putting }}",
                height = cellWidth,
                borderColor = Color.LightGray,
                backgroundColor = MaterialTheme.colorScheme.surface,
                useWeight = true,
            )
        }
    }
}
