/*
 * Centers a single column holding an image, a message and an outlined button. The button's click
 * is a PermissionRequestAction built from the incoming state and the stored context. This class
 * therefore only lays out the prompt and never requests anything itself. The state is not read
 * here, only forwarded to that action.
 */
package app.device.ui

import android.content.Context
import android.os.Build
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
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState

/**
 * 권한 미승인 시 안내 + 권한 요청 CTA.
 */
@OptIn(ExperimentalPermissionsApi::class)
class PermissionPromptContent(@JvmField val context: Context) : @Composable (MultiplePermissionsState) -> Unit {
    @Composable
    override fun invoke(state: MultiplePermissionsState) {
        // Filling all available space lets Alignment.Center place the column in the middle of the
        // screen.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {

            Column(horizontalAlignment = Alignment.CenterHorizontally) {

                Image(painter = painterResource(2131231006), contentDescription = stringResource(2131820785))

                Spacer(modifier = Modifier.height(24.dp))

                // The message string is chosen by platform level: one for Android 12 (S) and
                // above, another below it. That is the point where Bluetooth gained its own
                // runtime permissions.
                Text(text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { stringResource(2131820776) } else { stringResource(2131820775) }, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyMedium)

                Spacer(modifier = Modifier.height(24.dp))

                // Filled-button colors are applied to an outlined button, giving a black container
                // with primary-colored text, framed by a 2dp primary border.
                OutlinedButton(onClick = PermissionRequestAction(state, context), colors = ButtonDefaults.buttonColors(containerColor = Color.Black, contentColor = MaterialTheme.colorScheme.primary), border = BorderStroke(2.dp, MaterialTheme.colorScheme.primary)) {

                    // This label is a literal rather than a string resource like the other texts,
                    // so it is not localized.
                    Text("블루투스 권한 요청하기", style = MaterialTheme.typography.labelMedium)

                }

            }

        }

    }

}
