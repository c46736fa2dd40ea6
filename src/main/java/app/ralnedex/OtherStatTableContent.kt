/*
 * Draws a bordered three-row, four-column table of stats from one SingleRecordStats, reading the
 * values each time Content composes. Content stacks three full-width rows on the surface color,
 * and each row holds four Text cells. The first row holds four localized headers. The second row
 * holds a "%" label followed by three fairway-hit percentages. The third row pairs a bunker label
 * and value with a water label and penalty value. Every cell gets its size, border and padding
 * from cellModifier, so all columns line up across rows.
 */
package app.ralnedex

import com.calvoto.fyardage.R
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.support.stats.SingleRecordStats
import com.calvoto.fyardage.ui.screen.main.rounds.round

class OtherStatTableContent(
    val stats: SingleRecordStats
) {
    /**
     * Has both a dispatch receiver (this table) and a ColumnScope receiver, so callers must invoke
     * it inside a Column-like scope, for example with(table) { Content() }.
     */
    @Composable
    fun ColumnScope.Content(

    ) {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            // Header row, with four string-resource labels and no values.
            Row(
                Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface),
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = stringResource(R.string.ralnedex_sgf),
                    modifier = cellModifier(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
                Text(
                    text = stringResource(R.string.ralnedex_sgr),
                    modifier = cellModifier(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
                Text(
                    text = stringResource(R.string.ralnedex_sgp),
                    modifier = cellModifier(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
                Text(
                    text = stringResource(R.string.ralnedex_sgg),
                    modifier = cellModifier(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // The label cell plus three value cells fill the same four columns as the header row
            // above.
            Row(
                Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface),
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = "%",
                    modifier = cellModifier(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
                // Reads the map keys in the order 1, 0, 2, so the second, third and fourth columns
                // show keys 1, 0 and 2 in that order, not ascending order.
                for (draw in listOf(1,0,2)) {
                    // A missing key falls back to 0.0 and prints as "0.0". The value is rounded
                    // with round(1) before "%.1f" formats it, and String.format uses the default
                    // locale, so the decimal separator may be a comma.
                    Text(
                        text = "%.1f".format(stats.fairwayHitPercentageMap[draw]?.let { it.round(1) } ?: 0.0),
                        modifier = cellModifier(),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall
                            .copy(color = MaterialTheme.colorScheme.primary)
                    )
                }
            }
            // Alternates label and value cells, so the bunker and water figures each take one
            // label column and one value column.
            Row(
                Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface),
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = stringResource(R.string.ralnedex_bunker),
                    modifier = cellModifier(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
                // Unlike the percentages, bunkerAverage is read directly with no null fallback.
                Text(
                    text = "%.1f".format(stats.bunkerAverage.round(1)),
                    modifier = cellModifier(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                        .copy(color = MaterialTheme.colorScheme.primary)
                )
                Text(
                    text = stringResource(R.string.ralnedex_water),
                    modifier = cellModifier(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
                Text(
                    text = "%.1f".format(stats.penaltyAverage.round(1)),
                    modifier = cellModifier(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                        .copy(color = MaterialTheme.colorScheme.primary)
                )
            }
        }
    }

    /**
     * An extension on RowScope because weight exists only there. Each cell takes weight 1f, so
     * with four cells per row each takes a quarter of the width. The 0.5dp border is drawn before
     * the 8dp padding, so the padding falls inside the border.
     */
    private fun RowScope.cellModifier(
    ) : Modifier {
        return Modifier
            .weight(1f)
            .border(
                0.5.dp,
                Color.Black
            )
            .padding(8.dp)
    }
}
