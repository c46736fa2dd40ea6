/*
 * A shared singleton (Boolean) -> Unit that ignores its argument.
 */
package app.config.callbacks

object NoOpBooleanHandler : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
