/*
 * Builds a fresh Compose MutableState<Boolean> initialised to false on every invocation.
 */
package app.ralnedex

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object FalseStateFactory2 : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
