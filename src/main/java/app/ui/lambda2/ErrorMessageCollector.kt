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

/** Shows each error message of the courses screen as a toast. */
internal object ErrorMessageSink : kotlinx.coroutines.flow.FlowCollector<String> {
    override suspend fun emit(value: String) = com.calvoto.fyardage.App.showToast(value)
}
