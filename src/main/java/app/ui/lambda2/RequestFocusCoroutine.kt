/*
 * Suspending block, shaped like a LaunchedEffect body, that ignores its scope and asks the
 * FocusRequester to take focus.
 */
package app.ui.lambda2

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

// ── RequestFocusCoroutine ──
internal class RequestFocusCoroutine(
    private val focusRequester: FocusRequester,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) = run { focusRequester.requestFocus() }
}
