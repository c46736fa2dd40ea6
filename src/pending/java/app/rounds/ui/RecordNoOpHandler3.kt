/*
 * A record callback singleton that ignores the record passed to it.
 */
package app.rounds.ui

import com.valtatix.dorravel.serverlib.model.game.record.Record

object RecordNoOpHandler3 : Function1<Record, Unit> {
    override fun invoke(p1: Record) {
    }
}
