/*
 * Suspending wrapper that asks the given FocusRequester to take focus.
 */
package config.ui.compose

import androidx.compose.ui.focus.FocusRequester

suspend fun requestFocusSuspend(focusRequester: FocusRequester) {
    focusRequester.requestFocus()
}
