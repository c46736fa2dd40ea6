/*
 * No-op callback that accepts an Int and discards it unused.
 */
package app.telradex.detail

internal object IgnoreIntAction : (Int) -> Unit {
    override fun invoke(value: Int) {}
}
