/*
 * Shared no-op action for anywhere a () -> Unit callback is required.
 */
package app.telradex.detail

internal object EmptyAction: () -> Unit {
    override fun invoke() {}
}
