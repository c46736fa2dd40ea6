/*
 * Wraps a text field's inner content in a full-width box with 4 dp horizontal padding and a line
 * drawn behind it. The field sits at the start edge and is centred vertically.
 */
package config.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.unit.dp
import app.layout.ColumnLayoutHelper

class DialogRowDecoratorLambda(
    val highlightState: MutableState<Boolean>
): @Composable (@Composable () -> Unit) -> Unit {

    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        // The draw lambda is remembered on highlightState, so one DialogRowDrawLineLambda is
        // reused until a different state object arrives. ColumnLayoutHelper.decoratedModifier
        // receives 6 together with the base modifier.
        Box(
            modifier = ColumnLayoutHelper.decoratedModifier(
                6,
                Modifier
                    .fillMaxWidth()
                    .drawBehind(remember(highlightState) { DialogRowDrawLineLambda(highlightState) }),
                paddingHorizontal = 4.dp
            ),
            contentAlignment = Alignment.CenterStart
        ) { innerTextField() }
    }
}
