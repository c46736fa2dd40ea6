/*
 * Draws a full-screen translucent overlay asking for location permission. It shows an empty-state
 * image, a message and a button that leads to settings. The button's click is handled by
 * PermissionRationaleAction, built from the permission state and context passed in. The Box
 * centres the Column on screen, and the Column centres each child horizontally.
 */
package app.ui.lambda2

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun NearbyCourseListSurface(
    permissionsState: MultiplePermissionsState,
    context: Context,
) {
    // The ARGB value 0x99000000 is black at alpha 0x99, which is 153 of 255 or about 60% opacity,
    // so the screen beneath stays faintly visible.
    Surface(
        modifier = Modifier
            .fillMaxSize(),
        color = Color(0x99000000)
    ) {
        // fillMaxSize(1f) uses the full fraction, the same as the default.
        Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxSize(1f)) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A null contentDescription marks the image as decorative, so accessibility
                // services skip it.
                Image(
                    painter = painterResource(id = R.drawable.empty_ic),
                    contentDescription = null,
                )

                // Equal 24.dp gaps separate the image, the message and the button.
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = stringResource(id = R.string.need_location_permission),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(modifier = Modifier.height(24.dp))
                // buttonColors fills the outlined button with black and primary-coloured text, and
                // the 2.dp primary border keeps its outline visible against the dark overlay.
                OutlinedButton(
                    onClick = PermissionRationaleAction(permissionsState, context),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Black, contentColor = MaterialTheme.colorScheme.primary),
                    border = BorderStroke(2.dp, MaterialTheme.colorScheme.primary)
                ) { Text(text = stringResource(id = R.string.course_list_fragment_go_setting_button)) }
            }
        }
    }
}
