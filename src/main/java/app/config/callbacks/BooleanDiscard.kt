/*
 * Boolean callback that ignores its value; one shared instance is reused.
 */
package app.config.callbacks

class BooleanDiscard : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}

    companion object {
        val instance: (Boolean) -> Unit = BooleanDiscard()
    }
}
