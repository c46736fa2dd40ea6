/*
 * Accepts a pair of Long values, ignores both, and returns.
 */
package app.ui.lambda2

internal object NoOpLongPairConsumer : ((Long, Long) -> Unit) {
    override fun invoke(first: Long, second: Long) {
    }
}
