/*
 * Handles each record-deletion result for a screen. Success pops the back stack and shows the
 * deleted toast, failure clears the screen's own loading state, and both clear the root loading
 * flag.
 */
package app.pritanix

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.viewmodel.RootViewModel

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

class DeleteNavCollector(
    private val navController: NavHostController,
    private val rootViewModel: RootViewModel,
    private val loadingState: MutableState<Boolean>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        Timber.Forest.d("onConfirm C " + value)
        if (value) {
            navController.popBackStack()
            App.Companion.showToast(R.string.msg_record_deleted)
        } else {
            // On success loadingState is left as it is, and only the root flag is reset.
            loadingState.value = false
        }
        this.rootViewModel.isLoading.value = false
    }
}
