package app.config.callbacks

/**
 * Does nothing when called; pass it where a () -> Unit callback is required.
 * A shared singleton that does nothing when invoked, for filling a required action slot.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
    }

}
