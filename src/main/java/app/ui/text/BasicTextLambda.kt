/*
 * Forwards every argument unchanged to the Compose BasicText overload that takes an
 * AnnotatedString, inline content and a ColorProducer, so callers render styled text through one
 * plain function.
 */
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

/**
 * No parameter has a default, so callers must supply all ten values, including both minLines and
 * maxLines.
 */
@Composable
fun BasicTextLambda(text: AnnotatedString, modifier: Modifier, style: TextStyle, onTextLayout: (TextLayoutResult) -> Unit, overflow: TextOverflow, softWrap: Boolean, maxLines: Int, minLines: Int, inlineContent: Map<String, InlineTextContent>, colorProducer: ColorProducer?) {
    // colorProducer becomes BasicText's color; a null value leaves the text color to the style.
    BasicText(
        text = text,
        modifier = modifier,
        style = style,
        onTextLayout = onTextLayout,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        inlineContent = inlineContent,
        color = colorProducer,
    )
}
