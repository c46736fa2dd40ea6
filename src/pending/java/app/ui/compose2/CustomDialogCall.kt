/*
 * Holds every argument for CustomDialog and passes them through when invoked. A dialog's
 * configuration can then be assembled outside composition and shown later by calling the object
 * from a composable scope.
 */
package app.ui.compose2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.calvoto.fyardage.ui.component.CustomDialog

class CustomDialogCall(
    private val modifier: Modifier,
    private val title: String,
    private val header: (@Composable () -> Unit)?,
    private val subtitle: String,
    private val message: String,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
    private val dismissOnBack: Boolean,
    private val dismissOnOutside: Boolean,
    private val color: Color,
    private val footer: (@Composable () -> Unit)?,
) {
    /**
     * The fields are fixed at construction, so every call shows the same dialog. Changing its
     * content or callbacks requires a new instance.
     */
    @Composable
    operator fun invoke() {
        CustomDialog(
            modifier = modifier,
            title = title,
            header = header,
            subtitle = subtitle,
            message = message,
            onDismiss = onDismiss,
            onConfirm = onConfirm,
            dismissOnBack = dismissOnBack,
            dismissOnOutside = dismissOnOutside,
            color = color,
            footer = footer,
        )
    }
}
