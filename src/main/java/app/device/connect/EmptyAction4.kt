/*
 * A shared no-argument callback; invoking it has no effect.
 */
package app.device.connect

object EmptyAction4 : () -> Unit {
    override fun invoke() {
    }
}
