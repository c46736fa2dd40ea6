/*
 * Stores a row scope and a title cell's text, weight, colours, enabled flag and click handler,
 * then draws TitleCellBox with that scope as receiver when invoked; unlike the text cell it passes
 * no selected flag.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.calvoto.fyardage.ui.component.TitleCellBox

class TitleCellBoxContent(
    private val rowScope: RowScope,
    private val text: String,
    private val weight: Float,
    private val backgroundColor: Color,
    private val borderColor: Color,
    private val textColor: Color,
    private val contentColor: Color,
    private val enabled: Boolean,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        rowScope.TitleCellBox(
            text,
            weight,
            backgroundColor,
            borderColor,
            textColor,
            contentColor,
            enabled,
            onClick
        )
    }
}
