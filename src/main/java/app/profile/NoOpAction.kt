package app.profile

/**
 * Default no-op action.
 */
internal object NoOpAction : () -> Unit {
    /**
     * Returns immediately with no side effects, however often it is called.
     */
    override fun invoke() {
        // Intentionally empty
    }
}
