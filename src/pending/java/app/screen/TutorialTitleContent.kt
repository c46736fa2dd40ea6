/*
 * Composable tutorial page content that shows a centred plain-text title with an optional icon
 * beneath it, a variant that has no body line. The current LocalLayoutType picks the sizes: MEDIUM
 * or above gets titleLarge and a 140 dp icon, while smaller layouts get titleMedium and 120 dp.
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
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.screen.LayoutType
import com.calvoto.fyardage.ui.screen.LocalLayoutType

/**
 * A null iconRes drops both the image and the 6 dp spacer above it, leaving only the title.
 */
private class TutorialTitleContent(
    private val text: String,
    private val iconRes: Int?,
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // The Box fills the available height and centres the column, so the content sits in the
        // vertical middle of its slot.
        Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
            Column(
                modifier = Modifier,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = text,
                    style = when {
                        // Both branches keep LineBreak.Paragraph, and only the base title style
                        // differs by layout type.
                        LocalLayoutType.current >= LayoutType.MEDIUM -> MaterialTheme.typography.titleLarge.copy(
                            lineBreak = LineBreak.Paragraph,
                        )

                        else -> MaterialTheme.typography.titleMedium.copy(
                            lineBreak = LineBreak.Paragraph,
                        )
                    },
                    textAlign = TextAlign.Center,
                )
                iconRes?.let {
                    Spacer(modifier = Modifier.height(6.dp))
                    // Every icon shares the welcome-icon content description, whatever resource
                    // iconRes points to.
                    Image(
                        painter = painterResource(id = it),
                        contentDescription = stringResource(R.string.tutorial_welcome_icon_description),
                        modifier = when {
                            LocalLayoutType.current >= LayoutType.MEDIUM -> Modifier.width(140.dp)
                            else -> Modifier.width(120.dp)
                        },
                    )
                }
            }
        }
    }
}
