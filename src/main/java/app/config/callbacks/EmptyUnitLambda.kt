package app.config.callbacks

// Callback that does nothing.
object EmptyUnitLambda : () -> Unit {
    override fun invoke() {
    }
}
