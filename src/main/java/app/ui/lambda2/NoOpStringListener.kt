/*
 * String callback whose invoke ignores the value it receives.
 */
package app.ui.lambda2

internal object NoOpStringListener : ((String) -> Unit) {
    override fun invoke(value: String) {
    }
}
