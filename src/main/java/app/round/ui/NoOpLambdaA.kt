/*
 * Shared singleton callback that takes no arguments and does nothing.
 */
package app.round.ui

/**
 * No-op callback.
 */
object NoOpLambdaA : () -> Unit {
    override fun invoke() {}
}
