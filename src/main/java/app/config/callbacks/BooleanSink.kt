/*
 * Module-internal Boolean callback that drops its value, with one shared instance.
 */
package app.config.callbacks

internal class BooleanSink : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}

    companion object {
        val instance: (Boolean) -> Unit = BooleanSink()
    }
}
