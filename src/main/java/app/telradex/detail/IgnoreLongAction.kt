/*
 * No-op callback that accepts a Long and discards it unused.
 */
package app.telradex.detail

internal object IgnoreLongAction : (Long) -> Unit {
    override fun invoke(value: Long) {}
}
