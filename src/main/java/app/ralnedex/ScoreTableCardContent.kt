/*
 * Renders a two-row score table as a composable invoked like a function with the stats it was
 * built with. The first row shows fixed header labels, and the second shows a score label followed
 * by the entries of stats.scorePerParMap in ascending key order, each printed to two decimals.
 * Every cell uses the same weighted, bordered and padded text style, so the cells in a row share
 * its width equally.
 */
package app.ralnedex

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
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
import com.calvoto.fyardage.R
import com.calvoto.fyardage.support.stats.SingleRecordStats

/**
 * The stats are fixed at construction, so different stats need a new instance; the ColumnScope
 * argument is not read by the body.
 */
class ScoreTableCardContent(val stats: SingleRecordStats) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        Column {
            // Both rows are painted with the theme's surface color; the second row reads it again
            // from MaterialTheme rather than using this value.
            val backgroundColor = MaterialTheme.colorScheme.surface
            val borderColor = Color.Black

            // Header row
            Row(
                modifier = Modifier.fillMaxWidth().background(backgroundColor),
                horizontalArrangement = Arrangement.Start
            ) {
                // Each cell takes weight 1 in its Row, so with four header cells each gets a
                // quarter of the width; the border is applied before the padding, so the 8dp inset
                // lies inside the drawn border.
                Text(
                    text = stringResource(id = R.string.score_table_header_par),
                    modifier = Modifier.weight(1.0f).border(0.5.dp, borderColor)
                        .padding(8.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
                Text(
                    text = stringResource(id = R.string.score_table_header_count),
                    modifier = Modifier.weight(1.0f).border(0.5.dp, borderColor)
                        .padding(8.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
                Text(
                    text = stringResource(id = R.string.score_table_header_total),
                    modifier = Modifier.weight(1.0f).border(0.5.dp, borderColor)
                        .padding(8.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
                Text(
                    text = stringResource(id = R.string.score_table_header_percent),
                    modifier = Modifier.weight(1.0f).border(0.5.dp, borderColor)
                        .padding(8.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // Value row: one cell per par entry, ordered by par
            Row(
                modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface),
                horizontalArrangement = Arrangement.Start
            ) {
                // This fixed label is the first cell of the value row; if scorePerParMap is empty
                // it is the only cell and takes the full width.
                Text(
                    text = stringResource(id = R.string.score_table_header_score),
                    modifier = Modifier.weight(1.0f).border(0.5.dp, borderColor)
                        .padding(8.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
                // Sorting by the key gives a stable left-to-right order: keys 5, 3, 4 come out as
                // 3, 4, 5 whatever the map's own iteration order is.
                val sortedScoreEntries = stats.scorePerParMap.toList().sortedBy { it.first }
                for (entry in sortedScoreEntries) {
                    val value = entry.second
                    // Uses the default locale, so a value of 4.5 appears as 4.50, or as 4,50 where
                    // a comma is the decimal separator; value cells are tinted with the primary
                    // color to set them apart from the labels.
                    Text(
                        text = String.format("%.2f", value),
                        modifier = Modifier.weight(1.0f).border(0.5.dp, borderColor)
                            .padding(8.dp),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.primary)
                    )
                }
            }
        }
    }
}
