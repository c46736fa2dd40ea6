/*
 * A composable lambda that passes fourteen captured settings unchanged to TopAppBarLayout on every
 * composition. It has no branching and keeps no state of its own.
 */
package app.animation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.TopAppBarLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

class TopAppBarContent(
    private val modifier: Modifier,
    private val height: Dp,
    private val containerColor: Color,
    private val scrolledContainerColor: Color,
    private val contentColor: Color,
    private val title: @Composable () -> Unit,
    private val titleStyle: TextStyle,
    private val titlePadding: Dp,
    private val verticalArrangement: Arrangement.Vertical,
    private val horizontalArrangement: Arrangement.Horizontal,
    private val insetsMode: Int,
    private val centered: Boolean,
    private val navigationIcon: @Composable () -> Unit,
    private val actions: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke(): Unit {
        // Arguments are passed by position, so reordering the constructor fields or this call
        // would silently swap values of the same type. Examples are the three colors, the two Dp
        // values and the three composable slots.
        TopAppBarLayout(
            modifier,
            height,
            containerColor,
            scrolledContainerColor,
            contentColor,
            title,
            titleStyle,
            titlePadding,
            verticalArrangement,
            horizontalArrangement,
            insetsMode,
            centered,
            navigationIcon,
            actions
        )
    }
}
