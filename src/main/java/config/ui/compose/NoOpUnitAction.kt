/*
 * A shared no-argument callback that does nothing when invoked.
 */
package config.ui.compose

object NoOpUnitAction : () -> Unit {
    override fun invoke() = Unit
}
