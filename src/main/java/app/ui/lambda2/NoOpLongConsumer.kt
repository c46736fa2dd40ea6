/*
 * Stands in as a Long callback that ignores its value.
 */
package app.ui.lambda2

internal object NoOpLongConsumer : ((Long) -> Unit) {
    override fun invoke(value: Long) {
    }
}
