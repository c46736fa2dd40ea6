/*
 * A record callback singleton whose invoke ignores its argument entirely.
 */
package app.rounds.ui

import com.valtatix.dorravel.serverlib.model.game.record.Record

object RecordNoOpHandler6 : Function1<Record, Unit> {
    override fun invoke(p1: Record) {
    }
}
