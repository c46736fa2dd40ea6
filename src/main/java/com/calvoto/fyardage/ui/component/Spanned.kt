/*
 * Converts an Android Spanned into a Compose AnnotatedString: the plain text is copied once, then
 * bold, italic, underline and colour spans become SpanStyles over the same character ranges.
 */
package com.calvoto.fyardage.ui.component

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/** The text of parsed HTML with its bold, italic, underline and colour spans, for Compose's Text. */
fun Spanned.toAnnotatedString(): AnnotatedString = buildAnnotatedString {
    val spanned = this@toAnnotatedString
    // Appending the full text first makes the builder's offsets equal the Spanned's, so each
    // span's start and end can be reused unchanged.
    append(spanned.toString())
    // Asking for Any returns every span over the whole text; kinds not matched below give null and
    // are skipped.
    spanned.getSpans(0, spanned.length, Any::class.java).forEach { span ->
        val style = when (span) {
            is StyleSpan -> when (span.style) {
                Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                Typeface.BOLD_ITALIC -> SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
                else -> null
            }
            is UnderlineSpan -> SpanStyle(textDecoration = TextDecoration.Underline)
            is ForegroundColorSpan -> SpanStyle(color = Color(span.foregroundColor))
            else -> null
        }
        // Ends are exclusive in both APIs, e.g. a span from 3 to 7 styles characters 3 to 6.
        if (style != null) addStyle(style, spanned.getSpanStart(span), spanned.getSpanEnd(span))
    }
}
