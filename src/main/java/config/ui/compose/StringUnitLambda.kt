/*
 * Shared single-instance String callback that ignores its argument and does nothing.
 */
package config.ui.compose

object StringUnitLambda : (String) -> Unit {
    override fun invoke(it: String) {
        // no-op
    }
}
