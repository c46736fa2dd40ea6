/*
 * Stores a field's new value by mode: 0 parses the text to a Float, using 0f when unparsable; 1
 * stores a Boolean; other modes store the raw text.
 */
package app.telradex.detail

import androidx.compose.runtime.MutableState

public class TextChangeHandler(
    private val mode: Int,
    private val state: MutableState<Any?>,
    private val onChange: () -> Unit,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> onTextChanged(value as String)
            1 -> {
                val checked = value as Boolean
                onChange()
                state.value = checked
            }
            else -> onTextChanged(value as String)
        }
    }

    private fun onTextChanged(text: String) {
        when (mode) {
            0 -> {
                onChange()
                state.value = text.toFloatOrNull() ?: 0f
            }
            else -> {
                state.value = text
                // Other modes call onChange only when the text is empty, and only after storing
                // it; modes 0 and 1 call it before storing.
                if (text.isEmpty()) onChange()
            }
        }
    }
}
