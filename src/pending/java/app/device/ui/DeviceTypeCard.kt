/*
 * Draws one row for a single device type: a round gray badge with an icon chosen by type, the
 * type's friendly name, and a rounded primary-colored card pushed to the far end. The invoke
 * function is an extension on ColumnScope, so a caller must bring an instance into scope with
 * with(...) and call invoke() from inside a column-scoped slot, such as a Card's content.
 */
package app.device.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.screen.main.device.DeviceType

class DeviceTypeCard(
    private val deviceType: DeviceType
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The clip comes before the background, so the gray fill takes the 52dp circle shape;
            // the icon is centered inside it.
            Box(
                modifier = Modifier
                    .size(52.dp)
                    .clip(CircleShape)
                    .background(
                        color = Color.Gray
                    ),
                contentAlignment = Alignment.Center
            ) {
                // This is a when expression with no else branch, so it must cover every DeviceType
                // value; adding a new value stops the build until it gets a drawable here.
                val resource = when (deviceType) {
                    DeviceType.GBWatch -> R.drawable.fyardageplus_main_device_gbwatch_icon
                    DeviceType.GBWatch2 -> R.drawable.fyardageplus_main_device_gbwatch2_icon
                    // UNKNOWN has no device artwork of its own and shows a general-purpose
                    // drawable instead.
                    DeviceType.UNKNOWN -> R.drawable.fyardageplus_left_icon
                }
                // The null content description marks the icon as decorative; the name text next to
                // it carries the meaning for accessibility.
                Image(
                    painter = painterResource(id = resource),
                    contentDescription = null
                )
            }
            // Puts a fixed 16dp gap between the badge and the name.
            Spacer(modifier = Modifier.width(16.dp))
            Text(
                text = deviceType.friendlyName,
                style = MaterialTheme.typography.bodyMedium
            )
            // Weight 1f takes all width left over in the row, so the card that follows always sits
            // at the right edge, however long the name is.
            Spacer(modifier = Modifier.weight(1f))
            // The content is white on the theme's primary color, with rounded 12dp corners.
            Card(
                shape = RoundedCornerShape(12.dp),
                colors = CardColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = Color.White,
                    disabledContainerColor = Color.DarkGray,
                    disabledContentColor = Color.White
                )
            ) {
                NavigationBackgroundIcon()
            }
        }
    }
}
