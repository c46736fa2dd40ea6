package app.ui.lambda2

import com.calvoto.fyardage.viewmodel.MainCoursesViewModel
import kotlinx.coroutines.CoroutineScope

// ── ErrorMessageCollector ──
internal class ErrorMessageCollector(
    private val viewModel: MainCoursesViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until the flow completes or the calling scope is cancelled.
     */
    override suspend operator fun invoke(scope: CoroutineScope) = viewModel.errorMessageFlow.collect(ErrorMessageSink)
}
