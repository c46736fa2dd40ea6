/*
 * Captures every scaffold setting in a composable function object. Invoking it renders
 * ScaffoldDefaultUI with the stored visibility, bars, body, dismiss action, colors and content.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.calvoto.fyardage.ui.component.ScaffoldDefaultUI

class ScaffoldContent(
    private val visible: Boolean,
    private val topBar: @Composable () -> Unit,
    private val body: @Composable (PaddingValues) -> Unit,
    private val bottomBar: @Composable () -> Unit,
    private val onDismiss: () -> Unit,
    private val background: Color,
    private val contentColor: Color,
    private val content: @Composable ((PaddingValues) -> Unit),
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The arguments are passed by position in constructor order, so reordering the fields
        // changes what ScaffoldDefaultUI receives.
        ScaffoldDefaultUI(
            visible,
            topBar,
            body,
            bottomBar,
            onDismiss,
            background,
            contentColor,
            content,
        )
    }
}
