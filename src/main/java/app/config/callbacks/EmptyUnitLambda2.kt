package app.config.callbacks

// Callback that does nothing.
object EmptyUnitLambda2 : () -> Unit {
    override fun invoke() {
    }
}
