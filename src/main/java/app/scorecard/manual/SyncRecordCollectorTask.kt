/*
 * Collects syncRecord() through distinctUntilChanged, so consecutive equal results are dropped.
 * For example, true, true, false reaches SyncStatusCollector as true, false: one toast and one
 * outcome per change.
 */
package app.scorecard.manual

import androidx.navigation.NavHostController
import com.calvoto.fyardage.viewmodel.ManualScorecardViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import kotlinx.coroutines.flow.distinctUntilChanged

class SyncRecordCollectorTask(private val navController: NavHostController, private val viewModel: ManualScorecardViewModel, private val rootViewModel: RootViewModel) {
    suspend fun run() {
        viewModel.syncRecord()
            .distinctUntilChanged()
            .collect(SyncStatusCollector(navController, rootViewModel))
    }
}
