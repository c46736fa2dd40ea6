package app.config.callbacks

/**
 * A shared singleton that does nothing when invoked, for use where a callback is required.
 */
object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
}
