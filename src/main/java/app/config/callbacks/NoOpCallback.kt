package app.config.callbacks

/**
 * A shared singleton that does nothing when invoked, for use where a callback is required.
 * Does nothing when invoked; callers can share the single instance below.
 */
class NoOpCallback : () -> Unit {
    override fun invoke() {
    }

    companion object {
        val instance = NoOpCallback()
    }
}
