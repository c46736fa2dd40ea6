/*
 * A composable lambda that renders a Material text field, outlined when kind is 0 and filled for
 * any other kind. The same twenty-three captured settings go to either field. The shown text is
 * always the captured value, and edits are only reported through onValueChange. A new instance
 * built with the updated value is needed for an edit to appear. Arguments are forwarded by
 * position, so each call depends on the field order matching the Material parameter list.
 */
package app.animation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Nullable slot lambdas such as the label, placeholder, icons, prefix, suffix and supporting text
 * are passed as given, so a null leaves that slot empty.
 */
class TextFieldContent(
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val textStyle: TextStyle,
    private val labelContent: (@Composable () -> Unit)?,
    private val placeholder: (@Composable () -> Unit)?,
    private val leadingIcon: (@Composable () -> Unit)?,
    private val trailingIcon: (@Composable () -> Unit)?,
    private val prefix: (@Composable () -> Unit)?,
    private val suffix: (@Composable () -> Unit)?,
    private val supportingText: (@Composable () -> Unit)?,
    private val isError: Boolean,
    private val visualTransformation: VisualTransformation,
    private val keyboardOptions: KeyboardOptions,
    private val keyboardActions: KeyboardActions,
    private val singleLine: Boolean,
    private val maxLines: Int,
    private val minLines: Int,
    private val interactionSource: MutableInteractionSource,
    private val shape: Shape,
    private val colors: TextFieldColors,
    private val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke(): Unit {
        // The same interactionSource goes to whichever field is drawn, so a caller holding it can
        // observe that field's focus and press interactions.
        when (kind) {
            // This outlined variant is for kind 0 only. Negative and all other nonzero kinds use
            // the filled TextField below.
            0 -> OutlinedTextField(
                value,
                onValueChange,
                modifier,
                enabled,
                readOnly,
                textStyle,
                labelContent,
                placeholder,
                leadingIcon,
                trailingIcon,
                prefix,
                suffix,
                supportingText,
                isError,
                visualTransformation,
                keyboardOptions,
                keyboardActions,
                singleLine,
                maxLines,
                minLines,
                interactionSource,
                shape,
                colors
            )

            else -> TextField(
                value,
                onValueChange,
                modifier,
                enabled,
                readOnly,
                textStyle,
                labelContent,
                placeholder,
                leadingIcon,
                trailingIcon,
                prefix,
                suffix,
                supportingText,
                isError,
                visualTransformation,
                keyboardOptions,
                keyboardActions,
                singleLine,
                maxLines,
                minLines,
                interactionSource,
                shape,
                colors
            )
        }
    }
}
