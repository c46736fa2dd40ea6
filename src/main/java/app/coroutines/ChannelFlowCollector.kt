/*
 * Sends each emitted Boolean into the producer channel and then closes it, so only the first
 * emission gets through.
 */
package app.coroutines

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

class ChannelFlowCollector(val channel: ProducerScope<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        channel.trySend(value)
        channel.close()
    }
}
