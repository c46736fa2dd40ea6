/*
 * Two-Long callback that discards both arguments and returns without effect.
 */
package app.ui.lambda2

internal object NoOpLongPairAction : ((Long, Long) -> Unit) {
    override fun invoke(first: Long, second: Long) {
    }
}
