/*
 * Supplies a shared function object that accepts two Long values and ignores both.
 */
package app.ui.lambda2

// ── EmptyLongPairHandler ──
object EmptyLongPairHandler : (Long, Long) -> Unit {
    override operator fun invoke(first: Long, second: Long) {}
}
