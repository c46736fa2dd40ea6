/*
 * Does nothing when invoked; the companion supplies one shared instance.
 */
package app.config.callbacks

class UnitAction : () -> Unit {
    override fun invoke() {}

    companion object {
        val instance: () -> Unit = UnitAction()
    }
}
