package app.scorecard.manual

import androidx.navigation.NavHostController
import com.calvoto.fyardage.viewmodel.ManualScorecardViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScorecardActionLauncher(
    private val rootViewModel: RootViewModel,
    private val scope: CoroutineScope,
    private val manualViewModel: ManualScorecardViewModel,
    private val navController: NavHostController,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        // Mode 0 syncs the record; every other value deletes it. Both raise loading first, and
        // their collectors clear it when a result arrives.
        when (mode) {
            0 -> {
                rootViewModel.isLoading.value = true
                scope.launch {
                    SyncRecordCollectorTask(navController, manualViewModel, rootViewModel).run()
                }
            }
            else -> {
                rootViewModel.isLoading.value = true
                scope.launch {
                    DeleteRecordFollowUpTask(navController, manualViewModel, rootViewModel).run()
                }
            }
        }
    }
}
