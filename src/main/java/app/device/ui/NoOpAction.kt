package app.device.ui

/**
 * A callback that does nothing, and one shared instance serves every caller.
 * Shared stateless no-argument callback; calling it has no effect.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
