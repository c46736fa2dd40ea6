package app.rounds.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.calvoto.fyardage.ui.screen.main.rounds.`ComposableSingletons$MainRoundsScreenKt`
import com.calvoto.fyardage.ui.screen.main.rounds.RoundsContentType
import com.calvoto.fyardage.ui.screen.main.rounds.RoundsItemContent
import com.valtatix.dorravel.serverlib.model.game.record.Record
import java.time.format.DateTimeFormatter

// Lambda for LazyListScope.() -> Unit
class RoundsLazyListBuilder(
    private val rounds: List<Record>,
    private val onRecordClick: (Record) -> Unit,
    private val onRecordLongClick: (Record) -> Unit,
    private val dateFormatter: java.time.format.DateTimeFormatter
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        // Fixed item placed before the record rows. With key null, items are identified by
        // position.
        p1.item(key = null, contentType = null, content = `ComposableSingletons$MainRoundsScreenKt`.`lambda-3`)
        // One row per record, so an empty list shows only the two fixed items.
        p1.items(
            count = rounds.size,
            key = null,
            contentType = RoundsContentType(rounds),
            itemContent = RoundsItemContent(rounds, onRecordClick, onRecordLongClick, dateFormatter)
        )
        // Fixed item placed after the last record row.
        p1.item(key = null, contentType = null, content = `ComposableSingletons$MainRoundsScreenKt`.`lambda-4`)
    }
}
