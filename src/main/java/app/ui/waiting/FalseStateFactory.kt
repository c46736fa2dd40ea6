/*
 * Each call returns a new MutableState<Boolean> set to false, not a shared one.
 */
package app.ui.waiting

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object FalseStateFactory : () -> MutableState<Boolean> {
        override fun invoke(): MutableState<Boolean> =
            mutableStateOf(false)
    }
