/*
 * A no-argument callback with an empty body, so invoking it does nothing.
 */
package app.device.ui

object NoOpActionAlt : () -> Unit {
    override fun invoke() {
    }
}
