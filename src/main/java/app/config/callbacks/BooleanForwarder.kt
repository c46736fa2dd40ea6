/*
 * Wraps a Boolean callback and passes each value straight to it.
 */
package app.config.callbacks

internal class BooleanForwarder(
    private val callback: (Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        callback(value)
    }
}
