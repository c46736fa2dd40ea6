/*
 * Draws a full-width card for one round from data handed in at construction. It shows the club
 * name, the formatted round date and the joined course names, then a row with total strokes,
 * signed score, total putts and putting average. Calling invoke composes everything into one
 * padded column, and the shown code never changes the held values.
 */
package app.ralnedex

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.support.datastore.RoundInfo
import com.calvoto.fyardage.support.stats.SingleRecordStats
import com.calvoto.fyardage.ui.screen.main.rounds.round
import java.time.format.DateTimeFormatter

/**
 * Holds the inputs for one card; each recomposition of invoke reads them again rather than caching
 * any text.
 */
class RoundSummaryCard(
    private val roundInfo: RoundInfo,
    private val dateFormatter: DateTimeFormatter,
    private val stats: SingleRecordStats,
) {

    /**
     * The opt-in is needed for basicMarquee, and operator invoke lets an instance be called like a
     * composable, as card(scope).
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Theme colors and typography are read once here and shared by every Text below.
        val colors = MaterialTheme.colorScheme
        val typo = MaterialTheme.typography

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            // Limited to one line with a marquee, so a long club name scrolls instead of wrapping.
            Text(
                text = roundInfo.preferredClubName,
                modifier = Modifier.basicMarquee(),
                maxLines = 1,
                style = typo.titleLarge.copy(fontWeight = FontWeight.Medium),
            )
            Spacer(modifier = Modifier.height(3.dp))
            // The caller's formatter decides the pattern and locale of the shown date.
            Text(
                text = dateFormatter.format(roundInfo.getLocalDateTimeOfRoundDate()),
                style = typo.titleMedium,
            )
            Spacer(modifier = Modifier.height(2.dp))
            // Null course names are dropped before joining, so "East" and null give "East"
            // followed by the localized course word; if both are null the text is only a space and
            // that word.
            val courseNames = listOfNotNull(
                roundInfo.preferredOutCourseName,
                roundInfo.preferredInCourseName,
            ).joinToString(" / ") + " " + stringResource(com.calvoto.fyardage.R.string.words_course)
            Text(
                text = courseNames,
                style = typo.titleSmall,
            )

            Spacer(modifier = Modifier.height(8.dp))

            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stats.totalStroke.toString(),
                    style = typo.headlineLarge.copy(color = colors.primary)
                )
                Spacer(modifier = Modifier.width(4.dp))
                // Only positive scores get an added plus; negatives keep their own minus and zero
                // shows bare: 3 gives (+3), -2 gives (-2), 0 gives (0).
                Text(
                    text = "(${if (stats.totalScore > 0) "+" else ""}${stats.totalScore})",
                    style = typo.headlineSmall,
                )
                // The weighted spacer takes all remaining width, pushing both putting columns to
                // the right end of the row.
                Spacer(modifier = Modifier.weight(1f))
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(com.calvoto.fyardage.R.string.round_summary_card_score_putting),
                        style = typo.bodySmall,
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                        text = stats.totalPutting.toString(),
                        style = typo.headlineSmall,
                    )
                }
                Spacer(modifier = Modifier.width(20.dp))
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(com.calvoto.fyardage.R.string.round_summary_card_score_putting_average),
                        style = typo.bodySmall,
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    // A NaN average shows "--"; any other value goes through round(1) and is then
                    // printed with exactly one decimal, using the default locale's decimal
                    // separator.
                    Text(
                        text = stats.puttingAverage.takeIf { !it.isNaN() }?.round(1)?.let { "%.1f".format(it) }
                            ?: "--",
                        style = typo.headlineSmall,
                    )
                }
                // Keeps the last column a little off the card's right edge.
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
    }
}
