/*
 * Resets stored round state, then signals completion on a producer channel: the three round
 * DataStores are rewritten one after another and the in-memory view info is cleared first.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.onRoundInfo
import com.calvoto.fyardage.support.datastore.onRoundScoreData
import com.calvoto.fyardage.support.datastore.onRoundShotData
import com.calvoto.fyardage.viewmodel.RootViewModel
import kotlinx.coroutines.channels.ProducerScope

suspend fun clearRoundDataFlow(
    viewModel: RootViewModel,
    scope: ProducerScope<Boolean>,
) {
    with(viewModel) {
        context.onRoundInfo.updateData(DefaultRoundInfoLambda())
        context.onRoundShotData.updateData(DefaultRoundShotDataLambda())
        context.onRoundScoreData.updateData(DefaultRoundScoreDataLambda())
        currentViewNormevelInfo.value = null
        // The send comes before close because a closed channel rejects it, and closing is what
        // releases the awaitClose in roundInfoProducer.
        scope.trySend(true)
        scope.close()
    }
}
