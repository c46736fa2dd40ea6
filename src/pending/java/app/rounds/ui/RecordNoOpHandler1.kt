/*
 * A record callback singleton that ignores the record and does nothing.
 */
package app.rounds.ui

import com.valtatix.dorravel.serverlib.model.game.record.Record

object RecordNoOpHandler1 : Function1<Record, Unit> {
    override fun invoke(p1: Record) {
    }
}
