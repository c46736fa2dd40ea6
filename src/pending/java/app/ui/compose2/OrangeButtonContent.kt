/*
 * Holds all button settings as a composable function object. Invoking it inside composition
 * renders OrangeTonalButton with those settings, so the button can be passed around as a plain
 * composable lambda.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.calvoto.fyardage.ui.component.OrangeTonalButton

class OrangeButtonContent(
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val containerColor: Color,
    private val contentColor: Color,
    private val disabledColor: Color,
    private val modifier: Modifier,
    private val content: @Composable ((RowScope) -> Unit),
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The arguments are passed by position, so their order must match OrangeTonalButton's
        // parameters.
        OrangeTonalButton(
            enabled,
            onClick,
            containerColor,
            contentColor,
            disabledColor,
            modifier,
            content,
        )
    }
}
