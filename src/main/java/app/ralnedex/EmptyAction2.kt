/*
 * A shared zero-argument callback object whose invocation does nothing at all.
 */
package app.ralnedex

object EmptyAction2 : () -> Unit {
    override fun invoke() {
        // No-op.
    }
}
