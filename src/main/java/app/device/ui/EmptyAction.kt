/*
 * A shared no-op callback that does nothing when invoked.
 */
package app.device.ui

object EmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
