package app.ui.lambda2

// ── UnitNoOpAction ──
object UnitNoOpAction : () -> Unit {
    /**
     * Does nothing. Use where a callback is required.
     */
    override operator fun invoke() {}
}
