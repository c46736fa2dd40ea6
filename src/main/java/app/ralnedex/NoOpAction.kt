/*
 * Zero-argument callback singleton whose invoke returns immediately without any effect.
 */
package app.ralnedex

object NoOpAction : () -> Unit {
    override fun invoke() {
        // No-op.
    }
}
