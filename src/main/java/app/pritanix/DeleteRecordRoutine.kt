/*
 * Suspends while collecting the view model's record-deletion flow and passes each Boolean result
 * to DeleteNavCollector. That collector navigates back on success or resets the screen's loading
 * state on failure.
 */
package app.pritanix

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.calvoto.fyardage.viewmodel.RootViewModel
import com.calvoto.fyardage.viewmodel.PritaNixViewModel


import timber.log.Timber

suspend fun deleteRecordRoutine(roundViewModel: PritaNixViewModel, navController: NavHostController, rootViewModel: RootViewModel, loadingState: MutableState<Boolean>) {
    Timber.Forest.d("onConfirm B")
    roundViewModel.deleteRecord().collect(DeleteNavCollector(navController, rootViewModel, loadingState))
}
