/*
 * A record callback singleton whose invoke discards its argument without effect.
 */
package app.rounds.ui

import com.valtatix.dorravel.serverlib.model.game.record.Record

object RecordNoOpHandler2 : Function1<Record, Unit> {
    override fun invoke(p1: Record) {
    }
}
