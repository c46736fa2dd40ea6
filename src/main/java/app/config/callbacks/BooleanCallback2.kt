/*
 * Forwards each Boolean it receives, unchanged, to the wrapped change handler.
 */
package app.config.callbacks

class BooleanCallback2(
    private val onChange: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = onChange(checked)
}
