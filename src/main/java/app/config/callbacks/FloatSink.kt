/*
 * Float callback that discards its value; the companion keeps one shared instance.
 */
package app.config.callbacks

class FloatSink : (Float) -> Unit {
    override fun invoke(value: Float) {}

    companion object {
        val instance: (Float) -> Unit = FloatSink()
    }
}
