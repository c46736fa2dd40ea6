/*
 * Holds the arguments for one TextCellBox cell and draws it when invoked, with the stored RowScope
 * as receiver, so a plain composable lambda without a row scope can emit it.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.calvoto.fyardage.ui.component.TextCellBox

class TextCellBoxContent(
    private val rowScope: RowScope,
    private val text: String,
    private val weight: Float,
    private val backgroundColor: Color,
    private val borderColor: Color,
    private val textColor: Color,
    private val contentColor: Color,
    private val enabled: Boolean,
    private val selected: Boolean,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed by position, so their order here must match TextCellBox's parameter
        // order.
        rowScope.TextCellBox(
            text,
            weight,
            backgroundColor,
            borderColor,
            textColor,
            contentColor,
            enabled,
            selected,
            onClick
        )
    }
}
