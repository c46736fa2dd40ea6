/*
 * Supplies a fresh MutableState<Boolean> starting false when kind is 0, and the Int 2 for any
 * other kind. Each call creates a new state.
 */
package app.round.ui

import androidx.compose.runtime.mutableStateOf

internal class StateOrIntSupplier private constructor(
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> mutableStateOf(false)
        else -> 2
    }

    companion object {
        val booleanStateFactory = StateOrIntSupplier(0)
        val intFactory = StateOrIntSupplier(1)
    }
}
