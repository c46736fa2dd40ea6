package app.ui.compose2

/**
 * Defers calling the callback with the stored argument until this is invoked.
 */
class DispatchLambda(private val callback: (Any?) -> Unit, private val switchIndex: Int, private val argument: Any?) : () -> Unit {
    // Every case forwards the argument to the callback.
    override fun invoke() {
        when (switchIndex) {
            0, 1, 2, 3, 4 -> callback(argument)
            else -> callback(argument)
        }
    }
}
