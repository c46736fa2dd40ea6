/*
 * Deletes the pending round record held by the view model, if there is one, and sends a single
 * Boolean result. The result is true when nothing is pending or the delete succeeds, and false
 * when it fails. Every branch closes the channel, so awaitClose returns right away.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.ManualScorecardViewModel
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.model.game.record.Record
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun deletePendingRecordProducer(
    scope: ProducerScope<Boolean>,
    viewModel: ManualScorecardViewModel
) {
    // The state is read only once here, so a record set after this line is not deleted.
    val info: Record? = viewModel.pendingCourseInfoState.value
    if (info != null) {
        info.let {
            GBDataRepository.deleteRecord(
                roundSeq = it.roundSeq,
                roundMemberSeq = it.roundMemberSeq
            )
                .onSuccess {
                    scope.trySend(true)
                    scope.close()
                }
                .onFailure {
                    scope.trySend(false)
                    scope.close()
                }
        }
    } else {
        // Having no pending record counts as success.
        scope.trySend(true)
        scope.close()
    }
    scope.awaitClose {}
}
