/*
 * Callback for two Long values whose invoke body is empty.
 */
package app.ui.lambda2

internal object NoOpLongPairListener : ((Long, Long) -> Unit) {
    override fun invoke(first: Long, second: Long) {
    }
}
