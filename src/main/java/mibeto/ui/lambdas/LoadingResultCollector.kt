/*
 * Handles each save result taken from a flow. It first clears the root loading flag. On true it
 * shows the success toast and pops the back stack; on false it shows only the failure toast.
 */
package mibeto.ui.lambdas

import androidx.navigation.NavHostController

import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.viewmodel.RootViewModel

import kotlinx.coroutines.flow.FlowCollector

class LoadingResultCollector(
    private val navController: NavHostController,
    private val viewModel: RootViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is null or not a Boolean makes this cast throw, so upstream must supply
        // only Booleans.
        val isSuccess = value as Boolean
        // Clearing happens before the branch so the loading state ends on both success and
        // failure.
        viewModel.isLoading.value = false
        if (isSuccess) {
            App.showToast(R.string.txt_round_save_done)
            navController.popBackStack()
        } else if (!isSuccess) {
            App.showToast(R.string.txt_round_save_fail)
        }
    }
}
