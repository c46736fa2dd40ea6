/*
 * Stateless object implementing () -> Unit with an empty invoke, reusable as a placeholder
 * callback.
 */
package app.ui.waiting

object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
