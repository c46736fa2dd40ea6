/*
 * Draws TextWithShadow with the given modifier, text and style, overriding only the style's font
 * size.
 */
package app.ui.compose2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.calvoto.fyardage.ui.component.TextWithShadow

class TextWithShadowContent(
    private val modifier: Modifier,
    private val text: String,
    private val fontSize: Float,
    private val textStyle: TextStyle
) {
    @Composable
    operator fun invoke() {
        // copy keeps every other style property, and a fontSize of 14f becomes 14.sp.
        TextWithShadow(
            modifier,
            text,
            textStyle.copy(fontSize = fontSize.sp)
        )
    }
}
