/*
 * Shows a full-screen busy indicator centered on both axes: a 48 dp wide image drawn from the
 * app-wide loading drawable, 16 dp of space, then a centered processing message.
 */
package app.config.callbacks

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.google.accompanist.drawablepainter.rememberDrawablePainter

/**
 * Lambda wrapper for aim L20 loading placeholder.
 */
@Composable
internal fun AimL20LoadingPlaceholder() {
    // fillMaxSize plus Center alignment puts the column in the middle of whatever space the caller
    // gives it, not at the top.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // rememberDrawablePainter keeps one painter per drawable across recompositions and
            // runs the drawable's animation if it is animatable.
            Image(
                painter = rememberDrawablePainter(App.loadingDrawable),
                contentDescription = stringResource(R.string.content_description_aim_l20_loading),
                modifier = Modifier.width(48.dp),
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Centered text alignment keeps a message that wraps over several lines under the
            // image.
            Text(
                text = stringResource(R.string.device_aim_l20_processing_message),
                style = MaterialTheme.typography.titleLarge,
                textAlign = TextAlign.Center,
            )
        }
    }
}
