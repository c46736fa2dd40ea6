/*
 * Shared callback for any value, null included, that ignores its argument entirely.
 */
package config.ui.compose

object UnitNoOpLambda : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        Unit
    }
}
