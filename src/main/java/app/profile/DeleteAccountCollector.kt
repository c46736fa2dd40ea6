package app.profile

import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.viewmodel.RootViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Observes the [RootViewModel.deleteAccount] flow and toasts the success or
 * failure string. Clears the loading flag in either branch; a deleted account then signs out
 * through [onDeleted].
 */
internal class DeleteAccountCollector(
    private val rootViewModel: RootViewModel,
    private val onDeleted: () -> Unit = {},
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // true picks the success string and false picks the failure string.
        val resId = if (value) R.string.account_delete_success else R.string.account_delete_fail
        App.showToast(resId)
        // Runs after the toast request.
        rootViewModel.isLoading.value = false
        if (value) onDeleted()
    }
}
