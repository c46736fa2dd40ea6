/*
 * Ignores every Boolean it receives; callers share the single companion instance.
 */
package app.config.callbacks

class BooleanIgnorer : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}

    companion object {
        val instance: (Boolean) -> Unit = BooleanIgnorer()
    }
}
