/*
 * Supplies a shared function object that accepts a String and ignores it.
 */
package app.ui.lambda2

// ── EmptyStringCallback ──
object EmptyStringCallback : (String) -> Unit {
    override operator fun invoke(value: String) {}
}
