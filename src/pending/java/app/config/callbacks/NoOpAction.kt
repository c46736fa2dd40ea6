package app.config.callbacks

/**
 * Does nothing when called; pass it where a () -> Unit callback is required.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {}
}
