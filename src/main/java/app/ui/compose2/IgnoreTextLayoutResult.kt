package app.ui.compose2

import androidx.compose.ui.text.TextLayoutResult

/**
 * One shared instance serves wherever an onTextLayout callback is required.
 */
object IgnoreTextLayoutResult : (TextLayoutResult) -> Unit {
    // The layout result is not needed.
    override fun invoke(result: TextLayoutResult) {
    }
}
