/*
 * Singleton no-argument callback whose invocation has no effect at all.
 */
package app.round.ui

/**
 * No-op callback.
 */
object NoOpLambdaB : () -> Unit {
    override fun invoke() {}
}
