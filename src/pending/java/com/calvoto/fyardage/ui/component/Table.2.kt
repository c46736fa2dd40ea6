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
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.ui.screen.LayoutType
import com.calvoto.fyardage.ui.screen.LocalLayoutType
import com.calvoto.fyardage.ui.screen.main.rounds.round
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo

@Composable
fun OneCourseSimpleScoreCard(
    roundScoreInfoList: List<RoundScoreInfo>,
    holeNumRange: IntRange,
    isParSaveMode: Boolean,
    isClosedMode: Boolean = true // 다크/라이트 모드를 결정하는 파라미터
) {
    // This width is used both for every cell and for the minimum-width formula, so changing it
    // resizes both.
    val cellWidth = 28.dp

    // 최소 너비 계산
    val width = run {
        val baseWidth = when {
            // Each hole beyond nine adds one cell to the 325.dp base. For example, 12 entries give
            // 325 + 3 × 28 = 409.dp.
            roundScoreInfoList.size > 9 -> 325.dp + ((roundScoreInfoList.size - 9) * cellWidth)
            else                        -> 325.dp
        }
        baseWidth
    }

    // 수평 스크롤 및 정렬된 데이터
    val horizontalScrollState = rememberScrollState()
    // Sorting makes cells follow course hole order whatever order the entries arrive in. The
    // totals below use the unsorted list, which is fine because sums do not depend on order.
    val sortedList = roundScoreInfoList.sortedBy { it.courseHoleNo }
    val parList = sortedList.map { it.par.toString() }
    val scoreList = sortedList.map { it.score to it.holeScore }
    // Holes with no positive score show "-" here, yet their putting value is still added to the
    // total and the average below.
    val puttingList = sortedList.map { if (it.score > 0) "${it.putting}" else "-" }

    // 다크/라이트 모드에 따른 색상 결정
    val backgroundColor = if (isClosedMode) Color.DarkGray else Color(0xFFDDDDDD)
    val footerTextColor = if (isClosedMode) Color.White else Color.DarkGray
    val parTextColor = if (isClosedMode) Color.White else Color.Gray
    val footerCellColor = if (isClosedMode) Color.Black else Color(0xFFEEEEEE)
    val scoreTextColor = if (isClosedMode) Color.White else Color.DarkGray
    val scoreCellColor = if (isClosedMode) Color.Gray else Color.White
    val puttingCellColor = if (isClosedMode) Color.DarkGray else Color(0xFFEEEEEE)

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
                // widthState starts at 0.dp. Writing it here triggers another layout pass that
                // gives every row at least the computed minimum width.
                widthState.value = maxOf(measuredWidth, width)
            },
        verticalArrangement = Arrangement.Top
    ) {
        // Head (첫 번째 Row)
        Row(
            modifier = Modifier.width(widthState.value),
            horizontalArrangement = Arrangement.Start
        ) {
            TitleCellBox(
                this,
                stringResource(2131821348),
                cellWidth,
                footerTextColor = footerTextColor,
                footerBackgroundColor = backgroundColor,
                footerCellColor = footerCellColor
            )
            // Head cells come from holeNumRange, but the par, score and putting cells come from
            // roundScoreInfoList. Columns only line up when the list has one entry per hole in the
            // range.
            holeNumRange.forEach { courseHoleNo ->
                TextCellBox(
                    this,
                    courseHoleNo.toString(),
                    cellWidth,
                    footerTextColor = footerTextColor,
                    footerBackgroundColor = backgroundColor,
                    footerCellColor = footerCellColor
                )
            }
            // 9홀 여백 채우기
            val remainingCount = 9 - holeNumRange.count()
            // repeat does nothing for a negative count, so a range longer than 9 holes adds no
            // padding. The row then grows past the nine-cell layout.
            repeat(remainingCount) {
                TextCellBox(
                    this,
                    text = "-",
                    cellWidth,
                    footerTextColor = footerTextColor,
                    footerBackgroundColor = backgroundColor,
                    footerCellColor = footerCellColor
                )
            }
            // Head and par totals are half width only on layouts larger than MICRO. Score and
            // putting totals are always half width, so they can hold text like "36(2.0)".
            TextCellBox(
                this,
                text = if (isParSaveMode) stringResource(2131821371) else stringResource(
                    2131821358
                ),
                cellWidth,
                footerTextColor = footerTextColor,
                footerBackgroundColor = backgroundColor,
                footerCellColor = footerCellColor,
                isHalfWidth = LocalLayoutType.current > LayoutType.MICRO
            )
        }

        // Par (두 번째 Row)
        Row(
            modifier = Modifier.width(widthState.value),
            horizontalArrangement = Arrangement.Start
        ) {
            TitleCellBox(
                this,
                stringResource(2131821349),
                cellWidth,
                footerTextColor = parTextColor,
                footerBackgroundColor = backgroundColor,
                footerCellColor = footerCellColor
            )
            parList.forEach {
                TextCellBox(
                    this,
                    it,
                    cellWidth,
                    footerTextColor = parTextColor,
                    footerBackgroundColor = backgroundColor,
                    footerCellColor = footerCellColor
                )
            }
            // 9홀 여백 채우기
            val remainingCount = 9 - holeNumRange.count()
            // Data rows pad with empty disabled cells, while the head row pads with "-" text.
            repeat(remainingCount) {
                DisabledCellBox(
                    this,
                    cellWidth,
                    footerBackgroundColor = backgroundColor,
                    footerCellColor = footerCellColor
                )
            }
            // Summed from the whole list, so it counts entries outside holeNumRange as well.
            TextCellBox(
                this,
                roundScoreInfoList.sumOf { it.par }.toString(),
                cellWidth,
                footerTextColor = parTextColor,
                footerBackgroundColor = backgroundColor,
                footerCellColor = footerCellColor,
                isHalfWidth = LocalLayoutType.current > LayoutType.MICRO
            )
        }

        // Score (세 번째 Row)
        Row(
            modifier = Modifier.width(widthState.value),
            horizontalArrangement = Arrangement.Start
        ) {
            TitleCellBox(
                this,
                stringResource(2131821353),
                cellWidth,
                footerTextColor = scoreTextColor,
                footerBackgroundColor = backgroundColor,
                footerCellColor = scoreCellColor
            )
            scoreList.forEach { (score, hole) ->
                ScoreCellBox(
                    this,
                    score,
                    hole,
                    cellWidth,
                    footerTextColor = scoreTextColor,
                    footerBackgroundColor = backgroundColor,
                    footerCellColor = scoreCellColor
                )
            }
            // 9홀 여백 채우기
            val remainingCount = 9 - holeNumRange.count()
            repeat(remainingCount) {
                DisabledCellBox(
                    this,
                    cellWidth,
                    footerBackgroundColor = backgroundColor,
                    footerCellColor = scoreCellColor
                )
            }
            TextCellBox(
                this,
                roundScoreInfoList.sumOf { it.score }.toString(),
                cellWidth,
                footerTextColor = scoreTextColor,
                footerBackgroundColor = backgroundColor,
                footerCellColor = scoreCellColor,
                isHalfWidth = true
            )
        }

        // Putting (네 번째 Row)
        Row(
            modifier = Modifier.width(widthState.value),
            horizontalArrangement = Arrangement.Start
        ) {
            TitleCellBox(
                this,
                stringResource(2131821352),
                cellWidth,
                footerTextColor = scoreTextColor,
                footerBackgroundColor = backgroundColor,
                footerCellColor = puttingCellColor
            )
            puttingList.forEach {
                TextCellBox(
                    this,
                    it,
                    cellWidth,
                    footerTextColor = scoreTextColor,
                    footerBackgroundColor = backgroundColor,
                    footerCellColor = puttingCellColor
                )
            }
            // 9홀 여백 채우기
            val remainingCount = 9 - holeNumRange.count()
            repeat(remainingCount) {
                DisabledCellBox(
                    this,
                    cellWidth,
                    footerBackgroundColor = backgroundColor,
                    footerCellColor = puttingCellColor
                )
            }
            val totalPutt = roundScoreInfoList.sumOf { it.putting }
            // An empty list makes this 0f / 0, which is NaN. The average counts every entry,
            // including holes whose putting cell shows "-"; 36 putts over 18 entries gives 2.0.
            val total: Float = totalPutt.toFloat() / roundScoreInfoList.size
            val avgPutt =
                String.format("%.1f", round(total, 1))
            TextCellBox(
                this,
                text = "$totalPutt($avgPutt)",
                cellWidth,
                footerTextColor = scoreTextColor,
                footerBackgroundColor = backgroundColor,
                footerCellColor = puttingCellColor,
                isHalfWidth = true
            )
        }
    }
}
