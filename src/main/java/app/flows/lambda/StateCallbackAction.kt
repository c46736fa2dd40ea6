package app.flows.lambda

import androidx.compose.runtime.MutableState

/** [type] 0 reports the agree dialog's states, any other value the customer service screen's. */
class StateCallbackAction<T>(
    val callback:(T,T)->Unit,
    val firstState: MutableState<T>,
    val secondState: MutableState<T>,
    val type: Int
) : () -> Unit {
    /**
     * Every type takes the same path. The callback gets firstState then secondState, read at call
     * time.
     */
    override fun invoke() {
        when(type){
            0 -> report()
            else -> report()
        }
    }

    fun report(){
        when(type){
            0 -> callback(firstState.value, secondState.value)
            else -> callback(firstState.value, secondState.value)
        }
    }
}
