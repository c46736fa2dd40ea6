/*
 * Starts the round-data reset on an IO scope and suspends until that reset closes the channel.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.RootViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

suspend fun roundInfoProducer(viewModel: RootViewModel, scope: ProducerScope<Boolean>) {
    // This scope is not a child of the caller, so cancelling the producer does not cancel the
    // reset.
    CoroutineScope(Dispatchers.IO).launch {
        // 1. 모든 DataStore 상태 초기화
        clearRoundDataFlow(viewModel, scope)
    }
    scope.awaitClose { }
}
