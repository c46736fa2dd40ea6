/*
 * A shared no-argument callback whose invoke deliberately does nothing.
 */
package app.device.connect

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
