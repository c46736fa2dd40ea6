/*
 * Supplies a shared function object that accepts a Long and ignores it.
 */
package app.ui.lambda2

// ── EmptyLongHandler ──
object EmptyLongHandler : (Long) -> Unit {
    override operator fun invoke(value: Long) {}
}
