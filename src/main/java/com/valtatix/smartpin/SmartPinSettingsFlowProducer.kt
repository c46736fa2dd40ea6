/*
 * Runs SmartPinSettingsProducer on an IO coroutine for a channel-based flow and cancels that work
 * once the flow's consumer stops.
 */
package com.valtatix.smartpin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class SmartPinSettingsFlowProducer(private val scope: ProducerScope<Any?>) {
    suspend fun run() {
        // This scope is not a child of the producer, so the job has to be cancelled explicitly in
        // awaitClose.
        val job = CoroutineScope(Dispatchers.IO).launch {
            SmartPinSettingsProducer(scope)()
        }
        scope.awaitClose { job.cancel() }
    }
}
