/*
 * Handles hardware key events for a search field. On Enter key-down it runs the search with the
 * current text, clears focus and reports the event as consumed.
 */
package app.config.callbacks

import androidx.compose.ui.input.key.type

/**
 * Lambda wrapper for handling enter key presses in search field.
 */
internal class SearchEnterKeyHandler(
    private val searchText: androidx.compose.runtime.MutableState<String>,
    private val focusManager: androidx.compose.ui.focus.FocusManager,
    private val onSearch: (String) -> Unit,
) : (androidx.compose.ui.input.key.KeyEvent) -> Boolean {
    /**
     * Only KeyDown is matched, so the matching KeyUp returns false and one press starts one
     * search.
     */
    override fun invoke(keyEvent: androidx.compose.ui.input.key.KeyEvent): Boolean = if (keyEvent.type == androidx.compose.ui.input.key.KeyEventType.KeyDown) {
        when (keyEvent.nativeKeyEvent.keyCode) {
            android.view.KeyEvent.KEYCODE_ENTER -> {
                onSearch(searchText.value)
                focusManager.clearFocus()
                true
            }
            else -> false
        }
    } else {
        // Non-down events pass through unhandled.
        false
    }
}
