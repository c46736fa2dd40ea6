/*
 * Turns a keyboard IME action into a search by passing the current text of searchState to onSearch
 * and then clearing focus from the field.
 */
package app.ui.lambda2

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

/** IME-action lambdas: run the per-screen search callback with the entered text, then clear focus. */
internal class SearchActionLambda(
    private val onSearch: (String) -> Unit,
    private val focusManager: FocusManager,
    private val searchState: MutableState<String>,
    private val caseIndex: Int,
) : (KeyboardActionScope) -> Unit {
    /**
     * All three branches do the same thing, so caseIndex does not change the outcome; the search
     * always runs before focus is cleared.
     */
    private fun onKeyboardAction(keyboardActionScope: KeyboardActionScope) = when (caseIndex) {
        0    -> { onSearch(searchState.value); focusManager.clearFocus() }
        1    -> { onSearch(searchState.value); focusManager.clearFocus() }
        else -> { onSearch(searchState.value); focusManager.clearFocus() }
    }

    override fun invoke(keyboardActionScope: KeyboardActionScope) = onKeyboardAction(keyboardActionScope)
}
