package app.scorecard.manual

import androidx.navigation.NavHostController
import com.calvoto.fyardage.App
import com.calvoto.fyardage.viewmodel.RootViewModel
import kotlinx.coroutines.flow.FlowCollector

class SyncStatusCollector(private val navController: NavHostController, private val rootViewModel: RootViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Only a successful sync leaves the screen; a failure stays put after its toast.
        if (value) {
            App.showToast(2131821364)
            navController.popBackStack()
        } else {
            App.showToast(2131821365)
        }
        // Cleared on both outcomes, pairing with the flag raised before the sync launched.
        rootViewModel.isLoading.value = false
    }
}
