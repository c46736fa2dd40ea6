/*
 * A suspending job that asks the rounds view model to delete one record, then clears the root
 * loading flag and toasts whether it worked.
 */
package app.rounds.ui

import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.viewmodel.MainRoundsViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.model.game.record.Record
import kotlinx.coroutines.flow.singleOrNull

// Lambda for suspend CoroutineScope.() -> Unit
class RecordDeleteJob(
    private val mainRoundsViewModel: MainRoundsViewModel,
    private val record: Record,
    private val rootViewModel: RootViewModel
) {
    suspend operator fun invoke() {
        // singleOrNull gives null when the flow emits nothing or more than one value, and then the
        // loading flag is left as it is and no toast appears.
        mainRoundsViewModel.deleteRecord(record).singleOrNull()?.also {
            rootViewModel.isLoading.value = false
            App.showToast(if (it) R.string.delete_record_succeed else R.string.delete_record_failed)
        }
    }
}
