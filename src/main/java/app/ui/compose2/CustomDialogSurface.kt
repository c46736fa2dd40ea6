/*
 * Lays out a rounded dialog card with three parts: an optional title row, a body on its own
 * background, and an optional right-aligned row of text buttons. Callers pass nullable texts and
 * callbacks. A null callback hides its button, and a null text falls back to a string resource.
 * The confirm button takes the primary color only while confirmHighlighted is true.
 */
package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.theme.surfaceColor

/**
 * The modifier reaches only the outer Surface. The card itself is painted with the theme's
 * surfaceColor, and containerColor colors only the body box.
 */
@Composable
fun CustomDialogSurface(
    modifier: Modifier,
    title: String?,
    titleContent: @Composable () -> Unit,
    bodyContent: @Composable () -> Unit,
    dismissText: String?,
    confirmText: String?,
    onConfirm: (() -> Unit)?,
    confirmHighlighted: Boolean,
    dismissEnabled: Boolean,
    onDismiss: (() -> Unit)?,
    containerColor: androidx.compose.ui.graphics.Color,
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        color = surfaceColor
    ) {
        // IntrinsicSize.Min sizes the column to its children's minimum intrinsic width. The title
        // row and the button row then line up with the body, which is never narrower than 300dp.
        Column(
            modifier = Modifier.width(IntrinsicSize.Min),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // titleContent is composed only inside this row, so a null title hides it as well.
            if (title != null) {
                Row(
                    Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With weight 1f the title takes whatever width the trailing titleContent and
                    // its 16dp gap leave over, so titleContent stays at the end.
                    Text(
                        text = title,
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.titleLarge
                    )
                    Spacer(Modifier.width(16.dp))
                    titleContent()
                }
            }
            Box(
                modifier = Modifier
                    .widthIn(min = 300.dp)
                    .background(containerColor)
                    .padding(16.dp)
            ) {
                bodyContent()
            }
            // The button row appears when at least one button would show, and the dismiss button
            // needs both the flag and a callback. For example, with onConfirm null and
            // dismissEnabled false, the 4dp and 16dp spacers are skipped and the card ends right
            // after the body.
            if (onConfirm != null || (dismissEnabled && onDismiss != null)) {
                Spacer(Modifier.height(4.dp))
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    if (onDismiss != null && dismissEnabled) {
                        Text(
                            text = dismissText ?: stringResource(R.string.action_cancel),
                            modifier = Modifier
                                .padding(12.dp)
                                .clickable(onClick = onDismiss),
                            color = Color.Gray
                        )
                        Spacer(Modifier.width(8.dp))
                    }
                    if (onConfirm != null) {
                        Text(
                            text = confirmText ?: stringResource(R.string.confirm_text),
                            modifier = Modifier
                                .padding(12.dp)
                                // the confirm action only fires while highlighted
                                .clickable { if (confirmHighlighted) onConfirm() },
                            color = if (confirmHighlighted) MaterialTheme.colorScheme.primary else Color.Gray
                        )
                        Spacer(Modifier.width(8.dp))
                    }
                    // This spacer adds to the 8dp after the last button and that label's own 12dp
                    // padding. That puts 28dp between the rightmost label and the card's edge.
                    Spacer(Modifier.width(8.dp))
                }
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}
