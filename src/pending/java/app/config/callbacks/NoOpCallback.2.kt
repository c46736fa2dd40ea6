package app.config.callbacks

/**
 * Does nothing when invoked; callers can share the single instance below.
 */
class NoOpCallback : () -> Unit {
    override fun invoke() {}

    companion object {
        val instance = NoOpCallback()
    }
}
