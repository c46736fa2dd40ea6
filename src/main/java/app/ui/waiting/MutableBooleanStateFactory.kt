/*
 * Supplies a shared factory for boolean Compose states that start as false.
 */
package app.ui.waiting

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Creates a new state holding false. */
internal fun interface MutableBooleanStateFactory {
    operator fun invoke(): MutableState<Boolean>
    /**
     * Each invoke builds a separate state, so callers never share one.
     */
    companion object { val instance = MutableBooleanStateFactory { mutableStateOf(false) } }
}
