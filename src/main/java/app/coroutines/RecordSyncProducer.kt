/*
 * Producer body for a channel that emits one Boolean saying whether the pending record synced. It
 * merges the cached scores into the record, syncs it through the repository, then sends the
 * outcome and closes the channel.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.ManualScorecardViewModel
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.model.game.record.Record
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import timber.log.Timber

class RecordSyncProducer(
    private val viewModel: ManualScorecardViewModel,
) {

    suspend operator fun invoke(scope: ProducerScope<Boolean>) {
        val record: Record? = viewModel.pendingCourseInfoState.value
        // With no pending record, false is sent and no sync is attempted.
        if (record == null) {
            scope.trySend(false)
            scope.close()
        } else {
            Timber.d("syncRecord ${viewModel.scoreCacheList.size}")
            // The cached scores must be merged before the sync call so that the synced record
            // includes them.
            record.insertRoundScoreCacheData(viewModel.scoreCacheList)
            val result = GBDataRepository.syncRecord(record, true)
            if (result.isSuccess) {
                scope.trySend(true)
                scope.close()
            }
            if (result.isFailure) {
                scope.trySend(false)
                scope.close()
            }
        }
        // Every branch above has already closed the channel, so this returns as soon as the close
        // is seen.
        scope.awaitClose()
    }
}
