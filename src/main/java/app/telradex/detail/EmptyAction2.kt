/*
 * Shared no-op action for anywhere a () -> Unit callback is required.
 */
package app.telradex.detail

internal object EmptyAction2: () -> Unit {
    override fun invoke() {}
}
