/*
 * Draws a fixed-height rounded card holding a centered warning image, a bold title, an optional
 * gray message and an optional OK button. Two weighted spacers share the leftover height, so the
 * image, title and message sit centered between them and the button is pushed to the bottom.
 * Leaving out the message or onConfirm removes that element and the gap that goes with it.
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.theme.orangeDeepColor
import com.calvoto.fyardage.ui.theme.surfaceColor

/**
 * Both optional parameters default to null, so a call with only a title gives a card with no
 * message and no button; nothing in this surface handles dismissal beyond the onConfirm click.
 */
@Composable
fun InfoDialogSurface(
    title: String,
    message: String?=null,
    onConfirm: (()->Unit)?=null
) {
    Surface(
        modifier = Modifier
            .padding(16.dp),
        color = surfaceColor,
        shape = RoundedCornerShape(12.dp)
    ) {
        // widthIn caps the width at 320dp, and fillMaxWidth then grows it up to that cap. The
        // fixed 450dp height minus 24dp of padding on each side leaves 402dp for content, and the
        // weighted spacers need that bounded height to share out.
        Column(
            modifier = Modifier
                .widthIn(max = 320.dp)
                .height(450.dp)
                .fillMaxWidth()
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Paired with the weighted spacer lower down, this takes half the free height. For
            // example, if the fixed items use 202dp of the 402dp, each spacer gets 100dp.
            Spacer(modifier = Modifier.weight(1f))
            Spacer(modifier = Modifier.height(24.dp))
            Image(
                painter = painterResource(id = R.drawable.img_exclamation),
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
            // A null message skips both the text and its 24dp gap, so the centered block shrinks
            // by that much.
            if(message != null) {
                Text(
                    text = message,
                    color = Color.Gray,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(modifier = Modifier.height(24.dp))
            }
            Spacer(modifier = Modifier.weight(1f))


            // With no callback there is no button, and the lower weighted spacer reaches down to
            // the bottom padding, which keeps the text block centered in the whole card.
            if (onConfirm != null) {
                FilledTonalButton(
                    onClick = onConfirm,
                    modifier = Modifier.width(120.dp),
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.filledTonalButtonColors(
                        containerColor = orangeDeepColor,
                        contentColor= Color.White
                    ), contentPadding = PaddingValues(8.dp)
                ) {
                    // The label comes from the platform's own string resources, so Android
                    // supplies its translation.
                    Text(text = stringResource(android.R.string.ok))
                }
            }
        }
    }
}
