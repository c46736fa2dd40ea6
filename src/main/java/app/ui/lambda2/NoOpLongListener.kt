/*
 * Long callback whose invoke accepts the value and does nothing.
 */
package app.ui.lambda2

internal object NoOpLongListener : ((Long) -> Unit) {
    override fun invoke(value: Long) {
    }
}
