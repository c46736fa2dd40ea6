/*
 * Supplies three orange-themed buttons. The two gradient variants draw a pill-shaped Card and pass
 * all of their parameters to a shared body composable, which handles the brush, background,
 * enabled state and click. The third hands everything to Material3 FilledTonalButton with custom
 * colors. Callers supply only the RowScope content. By default they get an enabled button with a
 * horizontal orange-to-deep-orange gradient.
 */
package com.calvoto.fyardage.ui.component

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.FilledTonalButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import app.ui.compose2.EmptyAction
import app.ui.compose2.GradientButtonContent
import app.ui.compose2.VerySmallGradientButtonContent
import app.ui.compose2.NoOpAction2
import app.ui.compose2.NoOpAction22
import com.calvoto.fyardage.ui.theme.orangeColor
import com.calvoto.fyardage.ui.theme.orangeDeepColor

/**
 * The Card gets no modifier; the modifier goes to GradientButtonContent inside it, so size or
 * padding applies to the inner body rather than the rounded outer shape. The ModifierParameter
 * lint check is suppressed because modifier is not the first optional parameter.
 */
@Composable
fun GradientTonalSmallButton(
    enabled: Boolean = true,
    onClick: () -> Unit = EmptyAction(),
    brush: Brush = Brush.horizontalGradient(colors = listOf(orangeColor, orangeDeepColor)),
    backgroundColor: Color = Color.DarkGray,
    @SuppressLint("ModifierParameter") modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    // RoundedCornerShape(50) is a percentage, so each corner is half the shorter side and the
    // button stays a pill or circle at any size.
    Card(
        shape = RoundedCornerShape(50),
        content = { GradientButtonContent(modifier, enabled, brush, backgroundColor, onClick, content) },
    )
}

/**
 * Same pill Card as GradientTonalSmallButton, but the body is VerySmallGradientButtonContent and onClick
 * has its own default.
 */
@Composable
fun GradientTonalVerySmallButton(
    enabled: Boolean = true,
    onClick: () -> Unit = NoOpAction2,
    brush: Brush = Brush.horizontalGradient(colors = listOf(orangeColor, orangeDeepColor)),
    backgroundColor: Color = Color.DarkGray,
    @SuppressLint("ModifierParameter") modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    Card(
        shape = RoundedCornerShape(50),
        content = { VerySmallGradientButtonContent(modifier, enabled, brush, backgroundColor, onClick, content) },
    )
}


/**
 * Unlike the gradient buttons, the modifier here reaches the button itself. The disabled container
 * is always DarkGray whatever is passed, and disabledColor sets only the disabled content color.
 */
@Composable
fun OrangeTonalButton(
    enabled: Boolean = true,
    onClick: () -> Unit = NoOpAction22,
    containerColor: Color = orangeDeepColor,
    contentColor: Color = Color.White,
    disabledColor: Color = Color.Gray,
    @SuppressLint("ModifierParameter") modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    FilledTonalButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.filledTonalButtonColors(
            containerColor = containerColor,
            contentColor = contentColor,
            disabledContainerColor = Color.DarkGray,
            disabledContentColor = disabledColor,
        ),
        content = content,
    )

}
