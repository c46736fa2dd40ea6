/*
 * Creates a new MutableState on each call, for use as a state initializer: kinds 0, 2, 3 and 4
 * start as false, and any other kind as an empty string. The companion keeps one shared factory
 * for each kind 0 to 6.
 */
package app.screen.updates

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class StateFactory(val stateKind: Int) : Function0<MutableState<*>> {
    override operator fun invoke(): MutableState<*> = createState()

    fun createState(): MutableState<*> {
        return when (stateKind) {
            0, 2, 3, 4 -> mutableStateOf(false)
            else -> mutableStateOf("")
        }
    }

    companion object {
        val falseStateFirst = StateFactory(0)
        val emptyTextStateFirst = StateFactory(1)
        val falseStateSecond = StateFactory(2)
        val falseStateThird = StateFactory(3)
        val falseStateFourth = StateFactory(4)
        val emptyTextStateSecond = StateFactory(5)
        val emptyTextStateThird = StateFactory(6)
    }
}
