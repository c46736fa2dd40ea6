/*
 * Lays out the body of a progress dialog: a small image turned by the caller's rotation angle, a
 * bold centred title and an optional grey subtitle, stacked in a column at most 320dp wide and
 * fixed at 450dp tall. The rotation is read only inside the graphics layer, so an animated angle
 * redraws the image without recomposing the column.
 */
package app.ui.compose2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R

@Composable
fun ProgressDialogContent(
    rotation: State<Float>,
    title: String,
    subtitle: String?,
) {
    Column(
        modifier = Modifier
            .widthIn(max = 320.dp)
            .height(450.dp)
            .fillMaxWidth()
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This spacer and the closing weighted one split the leftover height equally, which
        // centres the stack. For example, 402dp of inner height minus 200dp of content leaves
        // 101dp for each.
        Spacer(modifier = Modifier.weight(1f))
        Spacer(modifier = Modifier.height(24.dp))
        Image(
            painter = painterResource(R.drawable.illust_progress_bar),
            modifier = Modifier
                .size(32.dp)
                .graphicsLayer { rotationZ = rotation.value },
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            modifier = Modifier,
            text = title,
            fontWeight = FontWeight.Black,
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(24.dp))
        // A null subtitle drops both its text and its 24dp gap.
        subtitle?.let {
            Text(
                text = it,
                style = MaterialTheme.typography.bodyMedium,
                color = Color.Gray,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}
