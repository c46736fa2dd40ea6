/*
 * Singleton callback that accepts a Record and ignores it.
 */
package app.ui.screenlambdas

import com.valtatix.dorravel.serverlib.model.game.record.Record

object NoOpRecordConsumer : Function1<Record, Unit> {
    override fun invoke(record: Record) = Unit
}
