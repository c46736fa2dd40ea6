/*
 * Renders a rounds summary screen. It shows a header row of four statistics taken from
 * MultiRecordStats, then a bar with the record count and a back action, then one of three bodies
 * chosen from roundId and records. All inputs are constructor values, read on each call of invoke,
 * the composable entry point that takes the outer content padding. Statistics that are missing or
 * NaN show as "--". A non-empty record list is handed to RoundsLazyListBuilder along with the two
 * record callbacks and the date formatter, which build the scrolling list.
 */
package app.rounds.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R
import com.calvoto.fyardage.support.stats.MultiRecordStats
import com.calvoto.fyardage.ui.screen.LayoutType
import com.calvoto.fyardage.ui.screen.LocalLayoutType
import com.calvoto.fyardage.ui.screen.main.rounds.round
import com.calvoto.fyardage.ui.theme.greenPointColor
import com.valtatix.dorravel.serverlib.model.game.record.Record
import java.time.format.DateTimeFormatter
import timber.log.Timber

/**
 * Holds everything the screen needs, so the instance can be called like a function with the
 * padding its host supplies. Records and stats are nullable; a null value is shown as a
 * placeholder or as the empty state.
 */
class RoundsContentLambda(
    private val roundId: Long,
    private val records: List<Record>?,
    private val stats: MultiRecordStats?,
    private val onBack: () -> Unit,
    private val onRecordSelected: (Record) -> Unit,
    private val onRecordAction: (Record) -> Unit,
    private val dateFormatter: DateTimeFormatter,
) {
    /**
     * All values are formatted before the layout starts, so each cell receives a ready-made
     * string.
     */
    @Composable
    operator fun invoke(paddings: PaddingValues) {
        // Any null among stats, bestRecord or totalStroke yields "--". Unlike the three averages
        // below, this value gets no NaN check.
        val bestScore = (stats?.bestRecord?.totalStroke)?.toString() ?: "--"
        // A NaN average is treated like null. Otherwise the value goes through round(1) and then
        // "%.1f", which always prints exactly one decimal place. String.format uses the default
        // locale here, so the decimal separator can be a comma.
        val averageScore = stats?.strokeAverage?.takeIf { !it.isNaN() }?.let { "%.1f".format(it.round(1)) } ?: "--"
        val puttingAverage = stats?.puttingAverage?.takeIf { !it.isNaN() }?.let { "%.1f".format(it.round(1)) } ?: "--"
        // The percent sign is dropped when LocalLayoutType.current compares at or below
        // LayoutType.MICRO. A value of 42.5 reads "42.5" there and "42.5%" on larger layouts.
        val gir = stats?.gir?.takeIf { !it.isNaN() }?.let { value ->
            if (LocalLayoutType.current <= LayoutType.MICRO) "%.1f".format(value.round(1))
            else "%.1f%%".format(value.round(1))
        } ?: "--"

        // An empty list collapses to null, so the when below treats null and empty records the
        // same way and sends both to the empty-state branch.
        val recordList = records?.takeIf { it.isNotEmpty() }

        Column(
            modifier = Modifier.fillMaxSize().padding(paddings),
            verticalArrangement = Arrangement.Top
        ) {
            // Each 1dp spacer leaves a thin gap between the surface-colored rows, so whatever lies
            // behind them shows through as a divider line.
            Spacer(modifier = Modifier.height(1.dp))
            Row(
                modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface),
                horizontalArrangement = Arrangement.Start
            ) {
                // Each of the four stat cells takes weight 1f, so the row splits into equal
                // quarters whatever the text widths are. Only this best-score cell is tinted with
                // the primary color.
                Column(
                    modifier = Modifier.weight(1f).padding(4.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.hint_best_score),
                        style = MaterialTheme.typography.labelLarge.copy(color = MaterialTheme.colorScheme.primary)
                    )
                    Spacer(modifier = Modifier.height(1.dp))
                    Text(
                        text = bestScore,
                        style = MaterialTheme.typography.displaySmall.copy(color = MaterialTheme.colorScheme.primary)
                    )
                }
                Column(
                    modifier = Modifier.weight(1f).padding(4.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(text = stringResource(R.string.hint_average_score), style = MaterialTheme.typography.labelLarge)
                    Spacer(modifier = Modifier.height(1.dp))
                    Text(text = averageScore, style = MaterialTheme.typography.displaySmall)
                }

                Column(
                    modifier = Modifier.weight(1f).padding(4.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(text = stringResource(R.string.caption_average_putting_number), style = MaterialTheme.typography.labelLarge)
                    Spacer(modifier = Modifier.height(1.dp))
                    Text(text = puttingAverage, style = MaterialTheme.typography.displaySmall)
                }

                Column(
                    modifier = Modifier.weight(1f).padding(4.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(text = stringResource(R.string.hint_green_on_regulation), style = MaterialTheme.typography.labelLarge)
                    Spacer(modifier = Modifier.height(1.dp))
                    Text(text = gir, style = MaterialTheme.typography.displaySmall)
                }
            }

            Spacer(modifier = Modifier.height(1.dp))
            Row(
                modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface).padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.rounds_ic),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp)
                )
                Spacer(modifier = Modifier.width(6.dp))
                Text(text = stringResource(R.string.hint_amount_of_round), style = MaterialTheme.typography.bodyMedium)
                Spacer(modifier = Modifier.width(4.dp))
                // This counts the raw records list, so both null and an empty list show 0 here
                // while the body shows the empty state.
                Text(
                    text = "${records?.size ?: 0}",
                    style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.primary)
                )
                // The weighted spacer takes up all free width and pushes the back action to the
                // right edge.
                Spacer(modifier = Modifier.weight(1f))
                // Only this inner row is clickable, so taps on the icon or on the count text do
                // not trigger onBack.
                Row(
                    modifier = Modifier.clickable { onBack() },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.action_back),
                        style = MaterialTheme.typography.bodyMedium.copy(color = greenPointColor)
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    Image(
                        painter = painterResource(id = R.drawable.arrow_right_ic),
                        contentDescription = null,
                        modifier = Modifier.size(14.dp)
                    )
                }
            }

            when {
                // A roundId of Long.MIN_VALUE is checked first and marks the loading state. The
                // spinner therefore shows even when records are already present.
                roundId == Long.MIN_VALUE -> {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
                            CircularProgressIndicator()
                            Spacer(modifier = Modifier.height(16.dp))
                            Text(text = stringResource(R.string.message_loading_my_record), color = Color.Gray)
                        }
                    }
                }

                // Reached only when roundId is not Long.MIN_VALUE and at least one record exists.
                recordList != null -> {
                    // This logs on every recomposition that reaches this branch, not only when the
                    // list changes.
                    Timber.d("records ${recordList.count()}")
                    // weight(1f) gives the list the height left over after the two header rows,
                    // which keeps the LazyColumn bounded inside this Column.
                    LazyColumn(
                        modifier = Modifier.weight(1f).padding(horizontal = 8.dp, vertical = 0.dp),
                        content = RoundsLazyListBuilder(recordList, onRecordSelected, onRecordAction, dateFormatter)
                    )
                }

                else -> {
                    // Shown when roundId is not Long.MIN_VALUE and records is either null or
                    // empty.
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
                            Image(painter = painterResource(id = R.drawable.emmpty_review_ic), contentDescription = null)
                            Spacer(modifier = Modifier.height(16.dp))
                            Text(text = stringResource(R.string.hint_rounds_empty), color = Color.Gray)
                        }
                    }
                }
            }
        }
    }
}
