/*
 * Turns a selection click into a no-argument callback for a drop-down row item or an options flow
 * row item. The mode is fixed by which public constructor is called.
 */
package config.ui.compose

import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.ui.screen.main.config.dropDownRowSetExpanded
import com.calvoto.fyardage.ui.screen.main.rounds.optionsFlowRowSelect

class ClickActionLambda private constructor(
    // 0: drop-down row item, 1: options flow row item
    val mode: Int,
    val value: Any?,
    val onSelect: (Any?) -> Unit,
    val state: MutableState<*>
): () -> Unit {

    /**
     * Putting onSelect before value builds a drop-down action, mode 0.
     */
    constructor(
        onSelect: (Any?) -> Unit,
        value: Any?,
        state: MutableState<*>
    ) : this(0, value, onSelect, state)

    /**
     * Putting value first builds an options flow row action, mode 1.
     */
    constructor(
        value: Any?,
        onSelect: (Any?) -> Unit,
        state: MutableState<*>
    ) : this(1, value, onSelect, state)

    override fun invoke() {
        // Mode 0 reports the value and then calls dropDownRowSetExpanded(state, false). Any other
        // mode calls optionsFlowRowSelect(state, value) before reporting, so the order of the two
        // steps differs between modes.
        when (mode) {
            0 -> {
                onSelect(value)
                dropDownRowSetExpanded(state, false)
            }
            else -> {
                optionsFlowRowSelect(state, value)
                onSelect(value)
            }
        }
    }
}
