/*
 * Fills the rounds lazy list with a spacer item, one card per record, and a closing spacer, in
 * that order. For each record it works out the total strokes and the difference from par. It then
 * hands these to RoundItemContent together with both click callbacks and the date formatter.
 */
package app.rounds.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valtatix.dorravel.serverlib.model.game.record.Record
import java.time.format.DateTimeFormatter

// Lambda for LazyListScope.() -> Unit
class RoundsLazyListBuilder(
    private val rounds: List<Record>,
    private val onRecordClick: (Record) -> Unit,
    private val onRecordLongClick: (Record) -> Unit,
    private val dateFormatter: java.time.format.DateTimeFormatter
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        // A null key lets the lazy list fall back to its default position-based key for this item.
        listScope.item(key = null, contentType = null) { SpacerItemContent(this) }
        listScope.itemsIndexed(
            items = rounds,
            key = { index, _ -> index },
        ) { _, record ->
            val recordTotalStroke = record.totalStroke
            // under 0: under par, zero: at par, more 0: over par
            val scoreDelta = recordTotalStroke - record.totalPar
            Card(
                modifier =
                    Modifier
                        .padding(0.dp, 3.dp),
                shape = RoundedCornerShape(16.dp),
                colors =
                    CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.surface,
                    ),
            ) {
                // RoundItemContent is built and then called at once with the card's ColumnScope as
                // its receiver.
                RoundItemContent(onRecordLongClick, record, onRecordClick, dateFormatter, recordTotalStroke, scoreDelta)(this)
            }
        }
        // The same spacer closes the list after the last record card.
        listScope.item(key = null, contentType = null) { SpacerItemContent(this) }
    }
}
