package app.ui.lambda2

// ── UnitNoOpCallback ──
object UnitNoOpCallback : () -> Unit {
    /**
     * Does nothing. Use where a callback is required.
     */
    override operator fun invoke() {}
}
