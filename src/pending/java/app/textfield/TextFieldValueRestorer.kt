/*
 * Rebuilds a TextFieldValue from the two-entry list made by TextFieldValueSaver, reading the text
 * from index 0 through AnnotatedStringSaver and the selection from index 1 through
 * TextRange.Saver.
 */
package app.textfield

import androidx.compose.ui.text.AnnotatedStringSaver
import androidx.compose.ui.text.Saver
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

@Suppress("ClassName")
internal object TextFieldValueRestorer : Function1<Any?, TextFieldValue> {
    override fun invoke(saved: Any?): TextFieldValue {
        val value = saved as List<*>
        return TextFieldValue(
            annotatedString = with(
                receiver = AnnotatedStringSaver
            ) {
                // false and null both restore to null
                value[0].let {
                    // A false or null entry, or a restore that returns null, reaches !! and throws
                    // NullPointerException, so both entries must hold saved data.
                    if (it == false || it == null) null else restore(
                        value = it
                    )
                }
            }!!,
            selection = with(
                receiver = TextRange.Saver
            ) {
                value[1].let {
                    if (it == false || it == null) null else restore(
                        value = it
                    )
                }
            }!!
        )
    }
}
