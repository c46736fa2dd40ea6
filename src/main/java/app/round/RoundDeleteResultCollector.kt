/*
 * Handles the Boolean result of a delete: success starts the on-round delete and routes its
 * results to home navigation, while failure shows a toast.
 */
package app.round

import androidx.navigation.NavHostController
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.viewmodel.RootViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class RoundDeleteResultCollector(
    private val navController: NavHostController,
    private val viewModel: RootViewModel,
):FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            viewModel.deleteOnRound().collect(HomeNavigationCollector(navController))
        } else App.showToast(R.string.fail_delete)

        // Reached after either branch, once the inner collect returns, so loading is always
        // switched off.
        viewModel.isLoading.value = false
    }
}
