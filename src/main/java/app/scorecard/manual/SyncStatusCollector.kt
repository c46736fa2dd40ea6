/*
 * Acts on each sync result. True shows the saved toast and pops back. False shows the failure
 * toast and stays on screen. In both cases the loading flag is cleared last.
 */
package app.scorecard.manual

import androidx.navigation.NavHostController
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.viewmodel.RootViewModel
import kotlinx.coroutines.flow.FlowCollector

class SyncStatusCollector(private val navController: NavHostController, private val rootViewModel: RootViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            App.showToast(R.string.scorecard_manual_saved)
            navController.popBackStack()
        } else {
            App.showToast(R.string.scorecard_manual_save_failed)
        }
        rootViewModel.isLoading.value = false
    }
}
