/*
 * Renders the body of a success dialog: a rounded surface holding a centered column with an icon,
 * a bold title, an optional gray message and an optional OK button. A null message or a null click
 * handler drops that element along with its spacing.
 */
package app.ui.compose2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.theme.orangeDeepColor
import com.calvoto.fyardage.ui.theme.surfaceColor

@Composable
fun SuccessDialogSurface(
    title: String,
    message: String?,
    onButtonClick: (() -> Unit)?
) {
    // The 16 dp padding is applied before the surface, which insets the rounded surface from
    // whatever hosts it.
    Surface(modifier = Modifier.padding(16.dp), shape = RoundedCornerShape(12.dp), color = surfaceColor) {
        // Width fills the space but is capped at 320 dp, and height is fixed at 450 dp. The 24 dp
        // padding comes after both, so the content area is at most 272 by 402 dp.
        Column(
            modifier = Modifier
                .widthIn(max = 320.dp)
                .height(450.dp)
                .fillMaxWidth()
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This spacer and the weighted one after the message share the leftover height
            // equally. That centers the icon, title and message between the top and the button.
            Spacer(modifier = Modifier.weight(1f))
            Spacer(modifier = Modifier.height(24.dp))
            // A null content description marks the icon as decorative for accessibility services.
            Image(
                painter = painterResource(id = R.drawable.ic_dialog_success),
                contentDescription = null,
                modifier = Modifier.size(32.dp)
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = title,
                fontWeight = FontWeight.Black,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
            Spacer(modifier = Modifier.height(24.dp))
            // The 24 dp spacer lives inside this branch, so a null message removes both the text
            // and its gap.
            if (message != null) {
                Text(
                    text = message,
                    color = Color.Gray,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(modifier = Modifier.height(24.dp))
            }
            Spacer(modifier = Modifier.weight(1f))
            // With a null handler no button is drawn, so dismissing the dialog is left to its
            // host.
            if (onButtonClick != null) {
                // RoundedCornerShape(50) means 50 percent corners, which gives a pill shape at
                // this width.
                FilledTonalButton(
                    onClick = onButtonClick,
                    modifier = Modifier.width(120.dp),
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.filledTonalButtonColors(
                        containerColor = orangeDeepColor,
                        contentColor = Color.White
                    ),
                    contentPadding = PaddingValues(8.dp),
                    content = { Text(text = "OK") }
                )
            }
        }
    }
}
