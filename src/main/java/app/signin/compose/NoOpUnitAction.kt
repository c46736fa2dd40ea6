/*
 * A shared zero-argument callback that does nothing, usable wherever a no-op is required.
 */
package app.signin.compose

class NoOpUnitAction : () -> Unit {
    companion object {
        val instance = NoOpUnitAction()
    }

    override fun invoke() {}
}
