/*
 * A record callback singleton that receives a record and does nothing.
 */
package app.rounds.ui

import com.valtatix.dorravel.serverlib.model.game.record.Record

object RecordNoOpHandler5 : Function1<Record, Unit> {
    override fun invoke(p1: Record) {
    }
}
