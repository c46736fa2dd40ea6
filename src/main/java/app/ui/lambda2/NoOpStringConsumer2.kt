/*
 * A (String) -> Unit callback that discards its argument and does nothing.
 */
package app.ui.lambda2

object NoOpStringConsumer2 : (String) -> Unit {
    override fun invoke(value: String) { }
}
