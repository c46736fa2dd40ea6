/*
 * Supplies a text-layout callback that ignores every result it receives.
 */
package app.ui.text

import androidx.compose.ui.text.TextLayoutResult

object NoOpTextLayoutCallback : (TextLayoutResult) -> Unit {
    override fun invoke(result: TextLayoutResult) {
        // no-op
    }
}
