/*
 * Suspends until a permit request succeeds. It watches the Compose state permitResult as a flow
 * and hands each non-null result to PermitResultHandler.
 */
package app.flows.lambda

import androidx.compose.runtime.snapshotFlow
import com.calvoto.fyardage.viewmodel.MainViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

internal class PermitFlowCollector(
	private val mainViewModel: MainViewModel,
	private val rootViewModel: RootViewModel,
) {
	suspend fun run() {
		// first returns on the first result the handler accepts, which happens only for true; a
		// false result shows its toast, is reset to null, and waiting continues.
		snapshotFlow { mainViewModel.permitResult.value }
			.distinctUntilChanged()
			.filterNotNull()
			.first(PermitResultHandler(mainViewModel, rootViewModel))
	}
}
