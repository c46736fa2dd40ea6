/*
 * Boolean function object that ignores its input; noOp holds one shared instance.
 */
package app.config.callbacks

class NoOpBooleanLambda : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) = Unit

    companion object {
        val noOp: Function1<Boolean, Unit> = NoOpBooleanLambda()
    }
}
