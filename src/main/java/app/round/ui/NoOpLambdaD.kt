/*
 * Singleton function value; calling it returns Unit and does nothing.
 */
package app.round.ui

/**
 * No-op callback.
 */
object NoOpLambdaD : () -> Unit {
    override fun invoke() {}
}
