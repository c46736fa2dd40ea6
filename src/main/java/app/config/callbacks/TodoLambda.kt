package app.config.callbacks

internal class TodoLambda(private val kind: Int) : () -> Any? {
    // Kind 0 is not implemented, kind 1 does nothing, any other kind yields 3.
    override fun invoke(): Any? = when (kind) {
        0 -> TODO()
        1 -> Unit
        else -> 3
    }

    companion object {
        val todoKindZero = TodoLambda(0)
        val todoKindOne = TodoLambda(1)
        val todoKindTwo = TodoLambda(2)
    }
}
