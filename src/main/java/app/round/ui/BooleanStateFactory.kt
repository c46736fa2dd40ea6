/*
 * A function object that creates a new Compose boolean state, starting at false, on every call;
 * instance is one shared factory.
 */
package app.round.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class BooleanStateFactory : () -> MutableState<Boolean> {

    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)

    companion object {
        val instance: BooleanStateFactory = BooleanStateFactory()
    }
}
