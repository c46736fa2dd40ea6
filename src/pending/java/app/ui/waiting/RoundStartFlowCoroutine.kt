package app.ui.waiting

import androidx.compose.runtime.snapshotFlow
import app.backpress.MultiCaseCollector
import app.flows.lambda.RootStateProvider
import com.calvoto.fyardage.viewmodel.InCourseInitWaitingViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

// Collects distinct non-null snapshots read from the root view model into the in-course view model
class RoundStartFlowCoroutine(
   private val rootViewModel: RootViewModel,
   private val courseViewModel: InCourseInitWaitingViewModel
) {
   suspend fun run() {
      // Nulls are dropped after distinctUntilChanged, so a value seen again after a null reaches
      // the collector twice. collect runs until cancelled.
      snapshotFlow(RootStateProvider(rootViewModel, 2))
         .distinctUntilChanged()
         .filterNotNull()
         .collect(MultiCaseCollector(courseViewModel, 7))
   }
}
