/*
 * Forwards every Int emitted into this collector straight to the stored callback, whatever value
 * mode holds.
 */
package app.round.ui

import kotlinx.coroutines.flow.FlowCollector

class IntCallbackCollector(private val mode: Int, private val callback: (Int) -> Unit) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        when (mode) {
            0 -> callback(value)
            else -> callback(value)
        }
    }
}
