/*
 * Supplies a fresh Compose boolean state, starting false, each time it is invoked.
 */
package app.round.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ExpandFlagStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
