/*
 * Composable tutorial page content that stacks a styled title, an optional body line and an
 * optional icon, all centred both ways. The current LocalLayoutType sets every size: MEDIUM or
 * above gets the larger styles and icon, anything below gets the smaller ones.
 */
package app.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.screen.LayoutType
import com.calvoto.fyardage.ui.screen.LocalLayoutType

/**
 * annotatedText is always shown, while a null body or iconRes drops that element together with the
 * spacer before it.
 */
private class TutorialBodyContent(
    private val annotatedText: AnnotatedString,
    private val body: String?,
    private val iconRes: Int?,
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // fillMaxHeight with centre alignment keeps the column in the vertical middle of whatever
        // height the enclosing slot provides.
        Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
            Column(
                modifier = Modifier,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = annotatedText,
                    style = when {
                        // LineBreak.Paragraph is set in both branches, so both sizes wrap with the
                        // paragraph line-breaking strategy and only the type scale changes.
                        LocalLayoutType.current >= LayoutType.MEDIUM -> MaterialTheme.typography.titleLarge.copy(
                            lineBreak = LineBreak.Paragraph,
                        )
                        else -> MaterialTheme.typography.titleMedium.copy(
                            lineBreak = LineBreak.Paragraph,
                        )
                    },
                    textAlign = TextAlign.Center,
                )
                // The 4 dp spacer appears only when there is a body, so a title without one has no
                // trailing gap.
                body?.let {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = it,
                        style = when {
                            // Same layout-type switch as the title, stepping up from bodyMedium to
                            // bodyLarge at MEDIUM.
                            LocalLayoutType.current >= LayoutType.MEDIUM -> MaterialTheme.typography.bodyLarge.copy(
                                lineBreak = LineBreak.Paragraph,
                            )
                            else -> MaterialTheme.typography.bodyMedium.copy(
                                lineBreak = LineBreak.Paragraph,
                            )
                        },
                        textAlign = TextAlign.Center,
                    )
                }
                // iconRes must be a resource id that painterResource can load, and every icon gets
                // the same welcome-icon content description.
                iconRes?.let {
                    Spacer(modifier = Modifier.height(6.dp))
                    Image(
                        painter = painterResource(id = it),
                        contentDescription = stringResource(R.string.tutorial_welcome_icon_description),
                        modifier = when {
                            // Only the width is fixed: 140 dp at MEDIUM or above and 120 dp below.
                            // The height is left to the Image's own sizing.
                            LocalLayoutType.current >= LayoutType.MEDIUM -> Modifier.width(140.dp)
                            else -> Modifier.width(120.dp)
                        },
                    )
                }
            }
        }
    }
}
