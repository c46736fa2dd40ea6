/*
 * Resolves a font family, weight, style and synthesis to an Android Typeface through the paragraph
 * intrinsics' fontFamilyResolver. Immutable results are unwrapped directly. Any other result is
 * wrapped in a FieldValueSetter that links to the intrinsics' previous j value, and that wrapper
 * replaces j. The typeface is then read from the wrapper.
 */
package app.text.font

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics
import kotlin.jvm.internal.Lambda

class TypefaceResolver(
    val paragraphIntrinsics: AndroidParagraphIntrinsics
) : Lambda<Any?>(4), Function4<FontFamily?, FontWeight, FontStyle, FontSynthesis, Any?> {
    override fun invoke(fontFamily: FontFamily?, weight: FontWeight, fontStyle: FontStyle, fontSynthesis: FontSynthesis): Any? {
        val result = paragraphIntrinsics.fontFamilyResolver.resolve(
            fontFamily,
            weight,
            fontStyle,
            fontSynthesis
        )
        val typeface: Typeface
        if (result !is TypefaceResult.Immutable) {
            // Mutable results are chained so later changes can be tracked
            val fieldValueSetter = FieldValueSetter(result, paragraphIntrinsics.j)
            // j always holds the newest wrapper; each non-immutable resolution puts one more node
            // at the front of the chain.
            paragraphIntrinsics.j = fieldValueSetter
            // The cast throws if the wrapper's value is not a Typeface.
            typeface = fieldValueSetter.typeface as Typeface
        } else {
            typeface = result.value as Typeface
        }
        return typeface
    }
}
