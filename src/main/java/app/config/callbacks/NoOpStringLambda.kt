/*
 * String function object that ignores its input; noOp holds one shared instance.
 */
package app.config.callbacks

class NoOpStringLambda : (String) -> Unit {
    override fun invoke(value: String) {}

    companion object {
        val noOp: (String) -> Unit = NoOpStringLambda()
    }
}
