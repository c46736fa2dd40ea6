package app.ui.lambda2

// ── UnitNoOpRunnable ──
object UnitNoOpRunnable : () -> Unit {
    /**
     * Does nothing. Use where a callback is required.
     */
    override operator fun invoke() {}
}
