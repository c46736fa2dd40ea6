/*
 * Stateless shared object usable wherever an empty callback is needed.
 */
package app.round.ui

/**
 * No-op callback.
 */
object NoOpLambdaC : () -> Unit {
    override fun invoke() {}
}
