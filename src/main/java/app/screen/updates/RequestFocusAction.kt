/*
 * Suspending action that ignores its coroutine scope and asks the held FocusRequester for focus.
 */
package app.screen.updates

import androidx.compose.ui.focus.FocusRequester

import kotlinx.coroutines.CoroutineScope

class RequestFocusAction(val requester: FocusRequester) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        requester.requestFocus()
    }
}
