package app.ui.screenlambdas

import androidx.compose.runtime.MutableState

class DialogConfirmAction(
    private val kind: Int,
    private val valueState: MutableState<Any?>,
    private val visibleState: MutableState<Boolean>,
    private val onConfirm: (Any?) -> Unit
) : () -> Unit {
    /**
     * Defaults to kind 1, the config row behaviour.
     */
    constructor(onConfirm: (Any?) -> Unit, valueState: MutableState<Any?>, visibleState: MutableState<Boolean>) : this(
        kind = 1,
        valueState = valueState,
        visibleState = visibleState,
        onConfirm = onConfirm
    )

    override fun invoke() {
        when (kind) {
            // Round diary: confirm the selected record and close the dialog
            0 -> {
                // A null selection skips onConfirm but still closes the dialog.
                val selected = valueState.value
                if (selected != null) {
                    onConfirm(selected)
                }
                visibleState.value = false
            }
            // Config row dialog: pass the current value on and close the dialog
            1 -> {
                val list = valueState.value
                // Unlike the other kinds, a null value is passed on too.
                onConfirm(list)
                visibleState.value = false
            }
            // Handicap dialog: unparsable or negative input sets the error flag
            2 -> {
                // valueState must hold a String here, or the cast throws, including on null.
                val value = (valueState.value as String).toFloatOrNull()
                // Zero is accepted. On success visibleState is left unchanged, so this path closes
                // nothing.
                if (value != null && !(value < 0f)) {
                    onConfirm(value)
                } else {
                    visibleState.value = true
                }
            }
            // Main rounds: confirm the selected record and close the dialog
            else -> {
                val selected = valueState.value
                if (selected != null) {
                    onConfirm(selected)
                }
                visibleState.value = false
            }
        }
    }
}
