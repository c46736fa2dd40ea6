/*
 * A shared (Boolean) -> Unit callback that ignores its argument.
 */
package config.ui.compose

object NoOpBooleanAction : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
