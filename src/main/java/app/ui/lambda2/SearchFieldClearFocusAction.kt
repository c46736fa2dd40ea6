/*
 * Click handler that hands the field's current text to onQueryChange and then clears focus through
 * the FocusManager.
 */
package app.ui.lambda2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

// ── SearchFieldClearFocusAction ──
internal class SearchFieldClearFocusAction(
    private val onQueryChange: (String) -> Unit,
    private val focusManager: FocusManager,
    private val query: MutableState<String>,
    private val variant: Int,
) : () -> Unit {
    /**
     * Every variant, including any value besides 0 and 1, runs the same two steps in the same
     * order.
     */
    override operator fun invoke() = when (variant) {
        0 -> {
            // query.value is read at click time, so the latest typed text is sent, not the text
            // present at construction.
            onQueryChange(query.value)
            focusManager.clearFocus()
        }
        1 -> {
            onQueryChange(query.value)
            focusManager.clearFocus()
        }
        else -> {
            onQueryChange(query.value)
            focusManager.clearFocus()
        }
    }
}
