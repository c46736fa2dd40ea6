/*
 * Wraps the progress dialog body in a rounded surface with the theme's surface color and a 16dp
 * outer margin. It passes the rotation, the message as the title, and the subtitle straight
 * through.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.ui.theme.surfaceColor

@Composable
fun ProgressDialogSurface(
    rotation: State<Float>,
    message: String,
    subtitle: String?,
) {
    Surface(
        modifier = Modifier.padding(16.dp),
        shape = RoundedCornerShape(12.dp),
        color = surfaceColor
    ) {
        ProgressDialogContent(rotation, message, subtitle)
    }
}
