/*
 * Click handler that switches the root loading flag on, then launches a task in the given scope.
 * Setting the flag first shows the indicator before the task starts. The task's collector later
 * clears it.
 */
package app.scorecard.manual

import androidx.navigation.NavHostController
import com.calvoto.fyardage.viewmodel.ManualScorecardViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScorecardActionLauncher(
    private val viewModel: RootViewModel,
    private val scope: CoroutineScope,
    private val scorecardViewModel: ManualScorecardViewModel,
    private val navController: NavHostController,
    private val actionType: Int
) : () -> Unit {
    override fun invoke() {
        // Only actionType 0 runs a sync; every other value, such as 1 or 2, runs the follow-up
        // delete.
        when (actionType) {
            0 -> {
                viewModel.isLoading.value = true
                scope.launch {
                    SyncRecordCollectorTask(navController, scorecardViewModel, viewModel).run()
                }
            }
            else -> {
                viewModel.isLoading.value = true
                scope.launch {
                    DeleteRecordFollowUpTask(navController, scorecardViewModel, viewModel).run()
                }
            }
        }
    }
}
