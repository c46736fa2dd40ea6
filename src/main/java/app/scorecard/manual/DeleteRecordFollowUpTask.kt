/*
 * Deletes the current record and collects the result with a LoadingResultCollector in mode 1. Each
 * emission clears the loading flag and pops the back stack.
 */
package app.scorecard.manual

import androidx.navigation.NavHostController
import com.calvoto.fyardage.viewmodel.ManualScorecardViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel

class DeleteRecordFollowUpTask(private val navController: NavHostController, private val viewModel: ManualScorecardViewModel, private val rootViewModel: RootViewModel) {
    suspend fun run() {
        viewModel.deleteRecord().collect(LoadingResultCollector(rootViewModel, navController, 1))
    }
}
