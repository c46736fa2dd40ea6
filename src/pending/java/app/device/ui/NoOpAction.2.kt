package app.device.ui

/**
 * Shared stateless no-argument callback; calling it has no effect.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
