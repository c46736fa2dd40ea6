/*
 * A callback taking no arguments that does nothing, held as a single shared object.
 */
package app.ui.lambda2

object NoOpAction2 : () -> Unit {
    override fun invoke() {}
}
