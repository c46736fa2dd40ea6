/*
 * Reports each save result by showing the success toast for true or the failure toast for false.
 * Either way, the root loading flag is cleared after the message.
 */
package app.pritanix

import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.viewmodel.RootViewModel

import kotlinx.coroutines.flow.FlowCollector

class SaveResultCollector(
    private val rootViewModel: RootViewModel
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            App.Companion.showToast(R.string.save_record_success)
        } else {
            App.Companion.showToast(R.string.save_record_failed)
        }
        this.rootViewModel.isLoading.value = false
    }
}
