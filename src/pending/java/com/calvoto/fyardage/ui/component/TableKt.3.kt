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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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

/**
 * Draws a four-row card (hole, par, score, putts) with a totals column at the end. Cell positions
 * are 0-based indexes: currentHole is matched against the index and onSelectHole receives it, not
 * the hole number. A null currentHole highlights no cell.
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
    // Width grows by one cell (28 dp) for each hole past nine, e.g. 12 holes gives 325 + 3 * 28 =
    // 409 dp. Up to nine holes it stays 325 dp.
    val boxWidth: Dp = (325 + (if (roundScoreInfoList.size > 9) (roundScoreInfoList.size - 9) * 28 else 0)).dp
    val horizontalScrollState = rememberScrollState()

    val holeNumList = roundScoreInfoList.map { it.par }
    val holeScoreList = roundScoreInfoList.map { Pair(it.score, it.holeScore) }
    // A hole with no score yet (score 0 or less) shows "-" here, but its putting value still goes
    // into the putt total.
    val holeScorePuttList = roundScoreInfoList.map { if (it.score > 0) "${it.putting}" else "-" }

    val localDensity = LocalDensity.current
    // Stays 0 dp until the first layout pass reports the column width, so the rows take their real
    // width from the following recomposition.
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
        Row(modifier = Modifier.width(columnWidthDp), horizontalArrangement = Arrangement.Start) {

            TitleCellBox(
                text = stringResource(id = R.string.title_table_column_each_hole),
                boxWidth = cellWidth,
                borderColor = Color.LightGray,
                backgroundColor = MaterialTheme.colorScheme.surface,
            )

            // The header is built from holeNumRange while the other rows use roundScoreInfoList,
            // so columns line up only when the list has holeNumRange.count() entries.
            holeNumRange.forEachIndexed { index, value ->
                TextCellBox(
                    text = "$value",
                    boxWidth = cellWidth,
                    borderColor = Color.LightGray,
                    backgroundColor = if (currentHole == index) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface,
                    action = {
                        onSelectHole(index)
                    },
                )
            }
            // Pads the row with "-" cells up to nine columns. A range of nine or more holes adds
            // none.
            for (i in holeNumRange.count() until 9) {
                TextCellBox(
                    text = "-",
                    boxWidth = cellWidth,
                    borderColor = Color.LightGray,
                    backgroundColor = MaterialTheme.colorScheme.surface,
                )
            }
            // Only the label of the totals column depends on isOut; the sums below always cover
            // the whole list.
            if (isOut) {
                TextCellBox(
                    text = stringResource(R.string.title_total_out),
                    boxWidth = cellWidth,
                    borderColor = Color.LightGray,
                    backgroundColor = MaterialTheme.colorScheme.surface,
                    isLastColum = true,
                )
            } else {
                TextCellBox(
                    text = stringResource(R.string.title_total_in),
                    boxWidth = cellWidth,
                    borderColor = Color.LightGray,
                    backgroundColor = MaterialTheme.colorScheme.surface,
                    isLastColum = true,
                )
            }
        }

        Row(modifier = Modifier.width(columnWidthDp), horizontalArrangement = Arrangement.Start) {
            TitleCellBox(
                text = stringResource(id = R.string.title_table_column_each_iron),
                boxWidth = cellWidth,
                borderColor = Color.LightGray,
                backgroundColor = MaterialTheme.colorScheme.surface,
            )
            // Each cell shows that hole's par.
            holeNumList.forEachIndexed { index, value ->
                TextCellBox(
                    text = "$value",
                    boxWidth = cellWidth,
                    borderColor = Color.LightGray,
                    backgroundColor = if (currentHole == index) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface,
                    action = {
                        onSelectHole(index)
                    },
                )
            }
            // Filler cells follow the header's count so the totals column stays under the same
            // label.
            for (i in holeNumRange.count() until 9) {
                DisabledCellBox(
                    boxWidth = cellWidth,
                    borderColor = Color.LightGray,
                    backgroundColor = MaterialTheme.colorScheme.surface,
                )
            }
            TextCellBox(
                text = "${roundScoreInfoList.sumOf { it.par }}",
                boxWidth = cellWidth,
                borderColor = Color.LightGray,
                backgroundColor = MaterialTheme.colorScheme.surface,
                isLastColum = true,
            )
        }

        Row(modifier = Modifier.width(columnWidthDp), horizontalArrangement = Arrangement.Start) {
            TitleCellBox(
                text = stringResource(id = R.string.title_table_column_each_score),
                boxWidth = cellWidth,
                borderColor = Color.LightGray,
                backgroundColor = MaterialTheme.colorScheme.surface,
            )
            // Unlike the other rows, the selected score cell uses orangeMediumColor rather than
            // the primary color.
            holeScoreList.forEachIndexed { index, value ->
                ScoreCellBox(
                    score = value.first,
                    holeScore = value.second,
                    boxWidth = cellWidth,
                    borderColor = Color.LightGray,
                    backgroundColor = if (currentHole == index) orangeMediumColor else MaterialTheme.colorScheme.surface,
                    action = {
                        onSelectHole(index)
                    },
                )
            }
            for (i in holeNumRange.count() until 9) {
                DisabledCellBox(
                    boxWidth = cellWidth,
                    borderColor = Color.LightGray,
                    backgroundColor = MaterialTheme.colorScheme.surface,
                )
            }
            // Sums every score, so holes still at 0 add nothing to the total.
            TextCellBox(
                text = "${roundScoreInfoList.sumOf { it.score }}",
                boxWidth = cellWidth,
                borderColor = Color.LightGray,
                backgroundColor = MaterialTheme.colorScheme.surface,
                isLastColum = true,
            )
        }

        Row(modifier = Modifier.width(columnWidthDp), horizontalArrangement = Arrangement.Start) {
            TitleCellBox(
                text = stringResource(id = R.string.title_table_column_each_putt),
                boxWidth = cellWidth,
                borderColor = Color.LightGray,
                backgroundColor = MaterialTheme.colorScheme.surface,
            )
            holeScorePuttList.forEachIndexed { index, value ->
                TextCellBox(
                    text = value,
                    boxWidth = cellWidth,
                    borderColor = Color.LightGray,
                    backgroundColor = if (currentHole == index) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface,
                    action = {
                        onSelectHole(index)
                    },
                )
            }
            for (i in holeNumRange.count() until 9) {
                DisabledCellBox(
                    boxWidth = cellWidth,
                    borderColor = Color.LightGray,
                    backgroundColor = MaterialTheme.colorScheme.surface,
                )
            }
            TextCellBox(
                text = "${roundScoreInfoList.sumOf { it.putting }}",
                boxWidth = cellWidth,
                borderColor = Color.LightGray,
                backgroundColor = MaterialTheme.colorScheme.surface,
                isLastColum = true,
            )
        }
    }
}
