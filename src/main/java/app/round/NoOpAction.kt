/*
 * A function object whose invoke does nothing at all.
 */
package app.round

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
