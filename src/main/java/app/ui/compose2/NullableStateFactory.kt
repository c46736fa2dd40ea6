/*
 * Creates a new MutableState of Any? holding null on every invocation.
 */
package app.ui.compose2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object NullableStateFactory : () -> MutableState<Any?> {
    override fun invoke(): MutableState<Any?> = mutableStateOf(null)
}
