package app.config.callbacks

// Callback that does nothing.
object EmptyUnitLambda3 : () -> Unit {
    override fun invoke() {
    }
}
