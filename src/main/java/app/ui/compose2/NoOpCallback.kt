/*
 * Holds one shared no-argument lambda that does nothing when invoked.
 */
package app.ui.compose2

internal object NoOpCallback {
    val instance: () -> Unit = {}
}
