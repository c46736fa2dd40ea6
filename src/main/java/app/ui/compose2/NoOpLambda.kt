package app.ui.compose2

/** No-op lambda. */
object NoOpLambda : () -> Unit {
    /**
     * Shared singleton for callers that need a callback doing nothing.
     */
    override fun invoke() {}
}
