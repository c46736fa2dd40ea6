/*
 * Saves a TextFieldValue as a list of two entries: the text saved with AnnotatedStringSaver at
 * index 0 and the selection saved with TextRange.Saver at index 1. TextFieldValueRestorer reads
 * the entries back by these same indices, so the two orders must match.
 */
package app.textfield

import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.text.AnnotatedStringSaver
import androidx.compose.ui.text.Saver
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.save

@Suppress("ClassName")
internal object TextFieldValueSaver : Function2<SaverScope, TextFieldValue, Any?> {
    override fun invoke(scope: SaverScope, value: TextFieldValue): Any? {
        return arrayListOf(
            save(
                value.annotatedString,
                AnnotatedStringSaver,
                scope
            ),
            save(
                value.selection,
                TextRange.Saver,
                scope
            )
        )
    }
}
