package app.config.callbacks

/**
 * A shared singleton that does nothing when invoked, for filling a required action slot.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
    }

}
