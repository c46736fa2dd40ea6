/*
 * A composable lambda that draws one of three Material floating action buttons, chosen by kind.
 * Each button gets the same click handler, modifier, shape, colors, elevation, interaction source
 * and content. The choice is made again on every composition, so only the button variant follows
 * kind while all other arguments stay the same.
 */
package app.animation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonElevation
import androidx.compose.material3.LargeFloatingActionButton
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

class FloatingActionButtonContent(
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val shape: Shape,
    private val containerColor: Color,
    private val contentColor: Color,
    private val elevation: FloatingActionButtonElevation,
    private val interactionSource: MutableInteractionSource,
    private val content: @Composable () -> Unit,
    private val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Kind 0 gives the standard button and 1 the large one. Any other value, including
        // negatives, falls through to the small one.
        when (kind) {
            // Arguments are passed by position, so their order must match each button's parameter
            // list.
            0 -> FloatingActionButton(
                onClick,
                modifier,
                shape,
                containerColor,
                contentColor,
                elevation,
                interactionSource,
                content
            )

            1 -> LargeFloatingActionButton(
                onClick,
                modifier,
                shape,
                containerColor,
                contentColor,
                elevation,
                interactionSource,
                content
            )

            else -> SmallFloatingActionButton(
                onClick,
                modifier,
                shape,
                containerColor,
                contentColor,
                elevation,
                interactionSource,
                content
            )
        }
    }
}
