/*
 * Builds a coroutine block that, when launched, requests focus for the nickname field.
 */
package app.profile

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

fun FocusRequestEffect(nicknameFocusRequester: FocusRequester): suspend CoroutineScope.() -> Unit = {
    nicknameFocusRequester.requestFocus()
}
