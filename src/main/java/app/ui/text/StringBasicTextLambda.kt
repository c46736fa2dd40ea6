/*
 * Passes a plain String and six display options straight to BasicText; every other BasicText
 * parameter keeps its default.
 */
package app.ui.text

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun StringBasicTextLambda(text: String, modifier: Modifier, style: TextStyle, onTextLayout: (TextLayoutResult) -> Unit, overflow: TextOverflow, softWrap: Boolean, maxLines: Int) {
    // The String overload of BasicText is used because text is a String, so no span styling can
    // apply.
    BasicText(
        text = text,
        modifier = modifier,
        style = style,
        onTextLayout = onTextLayout,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
    )
}
