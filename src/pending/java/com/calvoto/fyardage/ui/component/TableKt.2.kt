package com.calvoto.fyardage.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.screen.main.rounds.round
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo
import kotlin.ranges.IntRange

@Composable
fun OneCourseDetailScoreCard(
    roundScoreInfoList: List<RoundScoreInfo>,
    holeNumRange: IntRange,
    isComplete: Boolean,
    isWatchTheme: Boolean = true,
) {
    val cellWidth = 28.dp
    val tableMinWidth = 325.dp
    // Each hole past nine widens the table by one cell, so 12 entries give 325 + 3 × 28 = 409 dp.
    // Nine or fewer keep the 325 dp minimum.
    val calculateWidth = if (roundScoreInfoList.size > 9) {
        tableMinWidth + cellWidth * (roundScoreInfoList.size - 9)
    } else {
        tableMinWidth
    }
    // The par, score and putt rows follow this ordering by courseHoleNo. The direction, bunker and
    // penalty lists below are built from roundScoreInfoList in the order given.
    val sortedList = roundScoreInfoList.sortedBy { it.courseHoleNo }
    val scrollState = rememberScrollState()
    val outputParList = sortedList.map { it.par.toString() }
    val outputScoreList = sortedList.map { Pair(it.score, it.holeScore) }
    // A hole with a score of zero or less shows "-" for putts. Its putting value still counts
    // toward the putt total and average in row 4.
    val outputPuttList = sortedList.map { if (it.score > 0) it.putting.toString() else "-" }
    // Direction is taken from roundScoreInfoList as given, not from sortedList.
    val outputDirList = roundScoreInfoList.map { it: RoundScoreInfo ->
        when {
            // fairwayHit == 1 takes precedence over draw. After that, draw 1 shows the left arrow
            // and draw 0 shows the centre mark. Any other draw value shows the right arrow.
            it.fairwayHit == 1 -> "◎"
            it.draw == 1 -> "↖"
            it.draw == 0 -> "◎"
            else -> "↗"
        }
    }
    val outputBunkerList = roundScoreInfoList.map { it.bunker.toString() }
    val outputPenList = roundScoreInfoList.map { it.penalty.toString() }

    val mainBackground = if (isWatchTheme) Color.DarkGray else Color(0xffdddddd)
    val primaryText = if (isWatchTheme) Color.White else Color.DarkGray
    val secondText = if (isWatchTheme) Color.White else Color.Gray
    val rowText = if (isWatchTheme) Color.White else Color.DarkGray
    val holeLineColor = if (isWatchTheme) Color.Black else Color(0xffeeeeee)
    val parLineColor = if (isWatchTheme) Color.Black else Color(0xffeeeeee)
    val scoreLineColor = if (isWatchTheme) Color.Gray else Color.White
    val puttLineColor = if (isWatchTheme) Color.DarkGray else Color(0xffeeeeee)

    // This density converts the measured pixel width to dp in updateCellWidth.
    val parentWidth = LocalDensity.current
    // Starts at 0.dp, so every row has zero width until the first onGloballyPositioned callback
    // stores a width. Writing this state then triggers a recomposition with the real width.
    val castWidth = remember {
        mutableStateOf(0.dp)
    }
    // Keyed on calculateWidth so the fallback width stays current when the number of entries
    // changes.
    val updateCellWidth = remember(castWidth, parentWidth, calculateWidth) {
        { coordinates: LayoutCoordinates ->
            // 고정된 픽셀을 Dp 사이즈로 변환
            val widthValue = with(parentWidth) {
                // The measured width is reduced by 3 dp before it is used as the row width.
                coordinates.size.width.toDp() - 3.dp
            }
            // A measured width under 50 dp, such as one taken before layout settles, falls back to
            // the hole-count-based width.
            castWidth.value = if (widthValue < 50.dp) {
                calculateWidth
            } else {
                (widthValue)
            }
        }
    }
    // 레이아웃 출력
    val modifier = Modifier
        .fillMaxWidth()
        .horizontalScroll(scrollState)
        .background(color = mainBackground)
        .onGloballyPositioned(updateCellWidth)

    Column(modifier = modifier, verticalArrangement = Arrangement.Top) {
        // 1.홀 컬럼 -----------------------------------------------------------------------------
        Row(
            Modifier.width(castWidth.value),
            horizontalArrangement = Arrangement.Start,
        ) {
            // Hole 컬럼
            TitleCellBox(
                stringResource(id = R.string.hole_name),
                cellWidth,
                textColor = primaryText,
                backColor = mainBackground,
                borderColor = holeLineColor,
            )
            // 홀 셀
            holeNumRange.forEach {
                TextCellBox(
                    "${it}",
                    cellWidth,
                    textColor = primaryText,
                    backColor = mainBackground,
                    borderColor = holeLineColor
                )
            }
            // 홀 빈셀 채우기
            for (index in 0 until 9 - holeNumRange.count()) {
                TextCellBox(
                    "-",
                    cellWidth,
                    textColor = primaryText,
                    backColor = mainBackground,
                    borderColor = holeLineColor
                )
            }
            // 홀 이름 합계
            val sumHoleText =
                if (isComplete) stringResource(R.string.end) else stringResource(R.string.sum)
            TextCellBox(
                sumHoleText,
                cellWidth,
                textColor = primaryText,
                backColor = mainBackground,
                borderColor = holeLineColor,
                isSum = true
            )
        }

        // 2.Par 컬럼 -----------------------------------------------------------------------------
        Row(
            Modifier.width(castWidth.value),
            horizontalArrangement = Arrangement.Start,
        ) {
            // Totals par over every entry, not only over the holes in holeNumRange.
            var sumPar = 0
            // PAR 컬럼
            TitleCellBox(
                stringResource(id = R.string.par_name),
                cellWidth,
                textColor = secondText,
                backColor = mainBackground,
                borderColor = parLineColor
            )
            // PAR 셀(정상 코스 데이터)
            outputParList.forEach { item: String ->
                TextCellBox(
                    item,
                    cellWidth,
                    textColor = secondText,
                    backColor = mainBackground,
                    borderColor = parLineColor
                )
            }
            // PAR 빈셀 채우기
            for (index in 0 until 9 - holeNumRange.count()) {
                // Padding in the data rows uses disabled cells, while the hole row pads with "-"
                // text cells. The padding count comes from holeNumRange, not from the number of
                // entries.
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
            TextCellBox(
                "$sumPar",
                cellWidth,
                textColor = secondText,
                backColor = mainBackground,
                borderColor = parLineColor,
                isSum = true
            )
        }

        // 3.타수 컬럼 ---------------------------------------------------------------------------
        Row(
            Modifier.width(castWidth.value),
            horizontalArrangement = Arrangement.Start,
        ) {
            // Adds up score over every entry, including holes whose score is zero.
            var sumScore = 0
            // 스트로크 컬럼
            TitleCellBox(
                stringResource(id = R.string.score_name),
                cellWidth,
                textColor = rowText,
                backColor = mainBackground,
                borderColor = scoreLineColor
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
            TextCellBox(
                "$sumScore",
                cellWidth,
                textColor = rowText,
                backColor = mainBackground,
                borderColor = scoreLineColor,
                isSum = true
            )
        }

        // 4.퍼팅 컬럼 ---------------------------------------------------------------------------
        Row(
            Modifier.width(castWidth.value),
            horizontalArrangement = Arrangement.Start,
        ) {
            // 퍼팅 컬럼
            TitleCellBox(
                stringResource(id = R.string.putt_name),
                cellWidth,
                textColor = rowText,
                backColor = mainBackground,
                borderColor = puttLineColor
            )
            // 퍼팅 출력(재생성 X)
            outputPuttList.forEach { data: String ->
                TextCellBox(
                    data,
                    cellWidth,
                    textColor = rowText,
                    backColor = mainBackground,
                    borderColor = puttLineColor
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
            val sumPutType = roundScoreInfoList.map { i: RoundScoreInfo -> i.putting }.sum()
            // The average divides by every entry, including holes shown as "-". Putts of 2, 1, 2,
            // 2 give a total of 7 and an average of 1.75. An empty list divides 0 by 0 as floats
            // and yields NaN.
            val avgPut =
                roundScoreInfoList.map { i: RoundScoreInfo -> i.putting }.sum().toFloat() / roundScoreInfoList.size
            // Rendered as the total followed by the average in parentheses, to one decimal place.
            TextCellBox(
                "${sumPutType}(${"%.1f".format(round(avgPut, 1))})",
                cellWidth,
                textColor = rowText,
                backColor = mainBackground,
                borderColor = puttLineColor,
                isSum = true
            )
        }

        // 5.방향 컬럼 ---------------------------------------------------------------------------
        Row(
            Modifier.width(castWidth.value),
            horizontalArrangement = Arrangement.Start,
        ) {
            // 방향 컬럼
            TitleCellBox(
                stringResource(id = R.string.direction_name),
                cellWidth,
                textColor = rowText,
                backColor = mainBackground,
                borderColor = parLineColor
            )
            // 방향 출력(재생성 X)
            outputDirList.forEach { data: String ->
                TextCellBox(
                    data,
                    cellWidth,
                    textColor = rowText,
                    backColor = mainBackground,
                    borderColor = parLineColor
                )
            }
            // 방향 빈셀 채우기
            for (index in 0 until 9 - holeNumRange.count()) {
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
                backColor = mainBackground,
                borderColor = parLineColor,
                isSum = true
            )
        }

        // 6.벙커 컬럼 ---------------------------------------------------------------------------
        Row(
            Modifier.width(castWidth.value),
            horizontalArrangement = Arrangement.Start,
        ) {
            // The total is computed before any cell is emitted and is only shown in the last cell
            // of the row.
            var bunkerCount = 0
            roundScoreInfoList.forEach { i: RoundScoreInfo ->
                bunkerCount += i.bunker
            }
            // 벙커 컬럼
            TitleCellBox(
                stringResource(id = R.string.bunker_name),
                cellWidth,
                textColor = rowText,
                backColor = mainBackground,
                borderColor = scoreLineColor
            )
            // 벙커 출력(재생성 X)
            outputBunkerList
                .forEach { data: String ->
                    TextCellBox(
                        data,
                        cellWidth,
                        textColor = rowText,
                        backColor = mainBackground,
                        borderColor = scoreLineColor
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
                backColor = mainBackground,
                borderColor = scoreLineColor,
                isSum = true
            )
        }

        // 7.페널티 컬럼 -------------------------------------------------------------------------
        Row(
            Modifier.width(castWidth.value),
            horizontalArrangement = Arrangement.Start,
        ) {
            // Penalties are totalled the same way as bunkers, over every entry.
            var penaltyCount = 0
            roundScoreInfoList.forEach { i: RoundScoreInfo ->
                penaltyCount += i.penalty
            }
            // 페널티 컬럼
            TitleCellBox(
                stringResource(id = R.string.penalty_name),
                cellWidth,
                textColor = rowText,
                backColor = mainBackground,
                borderColor = puttLineColor
            )
            // 페널티 출력(재생성 X)
            outputPenList
                .forEach { data: String ->
                    TextCellBox(
                        data,
                        cellWidth,
                        textColor = rowText,
                        backColor = mainBackground,
                        borderColor = puttLineColor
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
                backColor = mainBackground,
                borderColor = puttLineColor,
                isSum = true
            )
        }
    }
}
