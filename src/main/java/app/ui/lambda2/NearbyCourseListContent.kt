/*
 * Draws the nearby-course placeholder: a background image fills the centre of the full area, and
 * one of two stacked overlays is chosen by isLocationChecking. While checking, it shows an
 * app-wide drawable and a waiting message. Otherwise it shows a pin, an explanation and a button
 * whose click handler is built from the passed launcher. The composable keeps no state of its own.
 * The caller flips isLocationChecking and owns the launcher, so recomposition swaps the overlays.
 */
package app.ui.lambda2

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.google.accompanist.drawablepainter.rememberDrawablePainter

@Composable
fun NearbyCourseListContent(
    isLocationChecking: Boolean,
    permissionLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Drawn first, so the overlay column paints on top of it inside the Box. It is decorative,
        // so it has no content description.
        Image(
            painter = painterResource(id = R.drawable.bg_nearby_searching),
            contentDescription = null
        )
        if (isLocationChecking) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // The source is a Drawable object, not a resource id. That is why it goes through
                // rememberDrawablePainter instead of painterResource.
                Image(
                    painter = rememberDrawablePainter(drawable = App.locationCheckingDrawable),
                    contentDescription = null,
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.course_list_fragment_location_checking_description),
                    textAlign = TextAlign.Center
                )
            }
        } else {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Image(
                    painter = painterResource(id = R.drawable.ic_location_pin_large),
                    contentDescription = null
                )
                // The larger 24dp gaps here, against 8dp in the checking state, spread the pin,
                // text and button apart.
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = stringResource(R.string.course_list_fragment_no_location_location_description),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(modifier = Modifier.height(24.dp))
                // Because colors come from buttonColors, this outlined button has a filled black
                // container, primary-coloured text and a 2dp primary border.
                OutlinedButton(
                    onClick = SettingsLauncherAction(permissionLauncher, 0),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Black,
                        contentColor = MaterialTheme.colorScheme.primary
                    ),
                    border = BorderStroke(2.dp, MaterialTheme.colorScheme.primary),
                ) { Text(text = stringResource(id = R.string.course_list_fragment_go_setting_button)) }
            }
        }
    }
}
