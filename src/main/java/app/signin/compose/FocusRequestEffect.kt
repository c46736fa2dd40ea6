package app.signin.compose

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

// Coroutine block that moves focus to the given requester
class FocusRequestEffect(private val focusRequester: FocusRequester) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The requester must already be attached to a composable, or this throws.
        focusRequester.requestFocus()
    }
}
