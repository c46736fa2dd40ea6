/*
 * Wraps a repository record deletion in a flow that emits one Boolean and then closes.
 */
package app.coroutines

import androidx.lifecycle.viewModelScope
import com.calvoto.fyardage.viewmodel.PritaNixViewModel
import com.valtatix.dorravel.serverlib.GBDataRepository
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

// Deletes the current record and sends whether the deletion succeeded
fun roundRecordProducer(viewModel: PritaNixViewModel) = channelFlow {
    viewModel.viewModelScope.launch {
        // With no current record, the launched coroutine returns without sending anything.
        val record = viewModel.record.value ?: run {
            return@launch
        }
        val result = GBDataRepository.deleteRecord(
            roundSeq = record.roundSeq,
            roundMemberSeq = record.roundMemberSeq,
        )
        // A failed deletion Result is sent as false.
        send(result.getOrDefault(false))
        close()
    }
    awaitClose()
}
