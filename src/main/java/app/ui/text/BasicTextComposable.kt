package app.ui.text

import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

// Re-runs BasicText with the captured arguments: mode 0 uses the String overload
// with a color producer, any other mode the AnnotatedString overload with inline content.
internal class BasicTextComposable(
    val text: CharSequence,
    val modifier: Modifier,
    val style: TextStyle,
    val onTextLayout: ((TextLayoutResult) -> Unit)?,
    val overflow: TextOverflow,
    val softWrap: Boolean,
    val maxLines: Int,
    val minLines: Int,
    val extra: Any?,
    val mode: Int,
) {
    /**
     * Both casts are checked when invoke runs: mode 0 needs a String and a ColorProducer or null.
     * Any other mode needs an AnnotatedString and a non-null map; null extra fails that cast. The
     * map's key and value types are not checked.
     */
    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> BasicText(text as String, modifier, style, onTextLayout, overflow, softWrap, maxLines, minLines, extra as ColorProducer?)
            else -> BasicText(text as AnnotatedString, modifier, style, onTextLayout, overflow, softWrap, maxLines, minLines, extra as Map<String, InlineTextContent>)
        }
    }
}
