/*
 * Consumes a String argument and discards it without any effect.
 */
package app.ui.lambda2

internal object NoOpStringConsumer : ((String) -> Unit) {
    override fun invoke(value: String) {
    }
}
