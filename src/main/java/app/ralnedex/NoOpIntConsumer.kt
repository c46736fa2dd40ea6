/*
 * Callback taking one Int that discards the value and does nothing.
 */
package app.ralnedex

object NoOpIntConsumer : (Int) -> Unit {
    override fun invoke(value: Int) {
        // No-op.
    }
}
