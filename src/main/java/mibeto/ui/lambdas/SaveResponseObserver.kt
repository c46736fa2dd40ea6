/*
 * Watches saveResponse through snapshotFlow and skips repeated values. Each new non-null response
 * goes to LoadingResultCollector, which clears loading, shows a toast, and on success navigates
 * back.
 */
package mibeto.ui.lambdas

import androidx.compose.runtime.snapshotFlow
import androidx.navigation.NavHostController

import com.calvoto.fyardage.viewmodel.MibeToViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

class SaveResponseObserver(
    private val viewModel: MibeToViewModel,
    private val rootViewModel: RootViewModel,
    private val nav: NavHostController
) {
    suspend operator fun invoke() = snapshotFlow(MibeToStateLambda(viewModel, 0))
        .filterNotNull()
        .distinctUntilChanged()
        .collect(LoadingResultCollector(nav, rootViewModel))
}
