/*
 * Produces a new Compose MutableState<Boolean> starting at false on each call; the companion keeps
 * one shared factory instance.
 */
package app.ralnedex

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class MutableBoolFalseFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)

    companion object {
        val factory: MutableBoolFalseFactory = MutableBoolFalseFactory()
    }
}
