/*
 * Builds a new mutable state on each call: kind 0 gives an empty string, and any other kind gives
 * false.
 */
package app.ui.forgotpw

import androidx.compose.runtime.mutableStateOf

class StateInitializer(val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> mutableStateOf("")
        else -> mutableStateOf(false)
    }
    companion object {
        val stringStateFactory = StateInitializer(0)
        val booleanStateFactory = StateInitializer(1)
    }
}
