/*
 * Handles each diary-deletion result. A true value shows the record-deleted toast, and every
 * value, true or false, clears the root loading flag that was raised before deletion.
 */
package app.pritanix

import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.viewmodel.RootViewModel

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

class DeleteDiaryCollector(
    private val rootViewModel: RootViewModel
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        Timber.Forest.d("onConfirm C " + value)
        if (value) {
            App.Companion.showToast(R.string.msg_record_deleted)
        }
        this.rootViewModel.isLoading.value = false
    }
}
