package app.ui.lambda2

// ── UnitNoOpTask ──
object UnitNoOpTask : () -> Unit {
    /**
     * Does nothing. Use where a callback is required.
     */
    override operator fun invoke() {}
}
