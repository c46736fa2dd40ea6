/*
 * A record callback singleton whose empty invoke leaves the record untouched.
 */
package app.rounds.ui

import com.valtatix.dorravel.serverlib.model.game.record.Record

object RecordNoOpHandler4 : Function1<Record, Unit> {
    override fun invoke(p1: Record) {
    }
}
