package com.calvoto.fyardage.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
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
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo
import kotlin.math.max

@Composable
fun AllCourseSimpleScoreCard(
    roundInfo: RoundInfo,
    outScores: List<RoundScoreInfo>?,
    inScores: List<RoundScoreInfo>?
) {
    val cellHeight = 28.dp
    val titleCellWidth = 325.dp
    val scoreHoleSize = max(outScores?.size ?: 0, inScores?.size ?: 0)
    val additionalBoxWidth = if (scoreHoleSize > 9) scoreHoleSize - 9 else 0
    // Holes past nine widen the card by one 28dp cell each: 18 holes give 325 + 9 × 28 = 577dp.
    val totalWidth = titleCellWidth + (additionalBoxWidth * cellHeight.value).dp
    val lineColor = Color.DarkGray

    val horizontalScrollState = rememberScrollState()

    val density = LocalDensity.current
    // Starts at zero, so the rows have no width until the first positioning pass sets it.
    var maxWith by remember { mutableStateOf(0.dp)}
    // Never below 9, so a nine-hole card always shows nine columns and shorter lists are padded.
    val maxHoleSize = max(max(outScores?.size ?: 0, inScores?.size ?: 0), 9)
    Column(
        Modifier
            .fillMaxWidth()
            .horizontalScroll(horizontalScrollState)
            .background(lineColor)
            .onGloballyPositioned { coordinates ->
                // The rows are at least as wide as the laid-out card.
                with(density) {
                    maxWith = max(coordinates.size.width.toDp(), totalWidth)
                }
            }
    ) {
        Row(
            modifier = Modifier.width(maxWith)
        ) {
            TitleCellBox(
                text = stringResource(R.string.hole),
                width = cellHeight,
                backgroundColor = lineColor
            )
            // first rows
            (1..maxHoleSize).forEach {
                TextCellBox(
                    text = "$it",
                    width = cellHeight,
                    borderColor = lineColor
                )
            }

            // This blank header cell sits above the sum column and follows the same layout-type
            // rule as the sum cell.
            TextCellBox(
                text = "",
                width = cellHeight,
                borderColor = lineColor,
                enable = LocalLayoutType.current > LayoutType.MICRO
            )
        }
        // A null list drops its row entirely, and index 0 is then the first list that is not null.
        listOfNotNull(outScores, inScores).forEachIndexed { index, scores ->
            Row(
                modifier = Modifier.width(maxWith)
            ) {
                var title: String = if (index == 0) {
                    roundInfo.preferredOutCourseName
                }else {
                    roundInfo.preferredInCourseName
                } ?: ""
                TitleCellBox(
                    text = title,
                    width = cellHeight,
                    backgroundColor = lineColor,
                    borderColor = if (index == 0) Color.Gray else Color.DarkGray,
                    roundBorder = true
                )
                scores.forEach{score ->
                    // second rows
                    ScoreCellBox(
                        holeNumber = score.score,
                        score = score.holeScore,
                        width = cellHeight,
                        color = if (index == 0) Color.Gray else Color.DarkGray,
                        borderColor = lineColor,
                    )
                }

                // This is never negative because maxHoleSize is at least scores.size. For example,
                // 7 scores on a 9-column card add 2 disabled cells.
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
                // An empty list gives a sum of 0.
                scores.forEach {
                    sum += it.score
                }
                val holeNumber = "$sum"
                TextCellBox(
                    text = holeNumber,
                    width = cellHeight,
                    borderColor = lineColor,
                    color = if (index == 0) Color.Gray else Color.DarkGray,
                    enable = LocalLayoutType.current > LayoutType.MICRO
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
    var cellModifier: Modifier
    // A square cell fills the width it is given. Otherwise aspectRatio makes the width equal the
    // height.
    if(useSquare) {
        cellModifier = Modifier
            .height(height)
            .fillMaxWidth()
            .background(color)
            .border(0.5.dp, borderColor)
        var clickModifier: Modifier = Modifier
        // The cell is clickable only when onClick is given.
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

    Box(modifier = cellModifier
        .drawBehind {
            // The diagonal runs from top-left to bottom-right in the border colour and is drawn
            // behind any content, marking the cell as unused.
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
