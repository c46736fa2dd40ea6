/*
 * Ignores both Long arguments; invoking it has no side effects.
 */
package app.ui.lambda2

internal object NoOpLongPairNotifier : ((Long, Long) -> Unit) {
    override fun invoke(first: Long, second: Long) {
    }
}
