/*
 * Passes a record to a callback when invoked. Mode 0 sends only its roundSeq, and any other mode
 * sends the whole Record.
 */
package app.ui.screenlambdas

import com.valtatix.dorravel.serverlib.model.game.record.Record

class RecordCallbackAction(
    private val callback: Function1<Any?, Unit>,
    private val record: Record,
    private val mode: Int
) : Function0<Unit> {

    override fun invoke() {
        when (mode) {
            0 -> callback(record.roundSeq)
            else -> callback(record)
        }
    }
}
