/*
 * Draws a pill-shaped, white, clickable search field. A box that fills the row's spare width holds
 * the supplied inner text field and a gray hint drawn on top of each other. A search icon in the
 * theme's primary color follows the box. The instance keeps only the click callback, and each
 * invoke receives the field content to place.
 */
package app.ui.lambda2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R

internal class SearchBoxContent(
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // Clip comes before clickable, so the touch area and ripple follow the rounded shape;
        // RoundedCornerShape(50) means 50 percent, which gives fully round ends. Padding comes
        // last, so it insets the content inside the white background. Width is capped at 468dp but
        // not forced to it.
        Row(
            modifier = Modifier
                .widthIn(max = 468.dp)
                .clip(RoundedCornerShape(50))
                .clickable(onClick = onClick)
                .background(Color.White)
                .padding(
                    horizontal = 16.dp,
                    vertical = 8.dp,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives this box all the width the icon leaves, which pushes the icon to
            // the row's end.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.CenterStart,
            ) {
                // Box children stack in order, so the hint text emitted after this is painted over
                // whatever the field draws.
                innerTextField()

                // Hint text drawn in the same box as the text field
                Text(
                    text = stringResource(R.string.feature_search_hint),
                    color = Color.Gray,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            // With a null contentDescription, accessibility services get no label for the icon.
            Icon(
                imageVector = Icons.Outlined.Search,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary,
            )
        }
    }
}
