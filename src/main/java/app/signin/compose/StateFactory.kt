/*
 * Builds a new Compose MutableState on each call, and the class is itself a () -> Any function
 * object. Kind 1 or 2 gives false, and kind 0, 3 or any other value gives an empty string.
 */
package app.signin.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class StateFactory(val kind: Int) : () -> Any {
    companion object {
        val textStateFactory = StateFactory(0)
        val booleanStateFactory = StateFactory(1)
        val booleanStateFactory2 = StateFactory(2)
        val textStateFactory2 = StateFactory(3)
    }

    override fun invoke(): Any {
        return createState()
    }

    fun createState(): MutableState<*> {
        return when (kind) {
            0 -> mutableStateOf("")
            1 -> mutableStateOf(false)
            2 -> mutableStateOf(false)
            else -> mutableStateOf("")
        }
    }
}
