package app.device.ui

/**
 * A callback that does nothing, and one shared instance serves every caller.
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
