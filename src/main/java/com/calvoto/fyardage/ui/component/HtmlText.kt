/*
 * Shows a string of HTML markup as styled Compose text, converting it with
 * AnnotatedString.fromHtml and passing the other parameters straight to Text.
 */
package com.calvoto.fyardage.ui.component

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign

/** Text whose string holds HTML markup (bold, colour, line breaks), shown with that styling. */
@Composable
fun HtmlText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    style: TextStyle = LocalTextStyle.current,
) {
    // Remembered keyed on text, so the markup is parsed again only when the string changes, not on
    // every recomposition.
    Text(remember(text) { AnnotatedString.fromHtml(text) }, modifier = modifier, textAlign = textAlign, style = style)
}
