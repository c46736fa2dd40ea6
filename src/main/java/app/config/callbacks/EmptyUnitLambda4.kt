package app.config.callbacks

// Callback that does nothing.
object EmptyUnitLambda4 : () -> Unit {
    override fun invoke() {
    }
}
