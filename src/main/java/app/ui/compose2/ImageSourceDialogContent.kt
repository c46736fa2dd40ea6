/*
 * Stacks two full-width tappable text rows that start a camera capture or a gallery pick. The
 * composable holds no state and only forwards taps to the launchers it is given. The camera row
 * passes the caller's cameraUri straight to cameraLauncher, while the gallery row delegates to
 * PickImageLambda, which builds the image-only picker request. Results arrive through the
 * launchers' own callbacks, which the caller owns.
 */
package app.ui.compose2

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R

/** Image-source dialog content with a camera option and a gallery option. */
@Composable
fun ImageSourceDialogContent(
    cameraLauncher: ManagedActivityResultLauncher<
        Uri,
        Boolean,
    >,
    cameraUri: Uri,
    galleryLauncher: ManagedActivityResultLauncher<
        PickVisualMediaRequest,
        Uri?,
    >,
) {
    Column {
        // The capture target is cameraUri itself, so it must already be usable when the row is
        // tapped.
        Text(
            text = stringResource(R.string.setting_mypage_picture_camera),
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    onClick = { cameraLauncher.launch(cameraUri) },
                ),
        )
        // The fixed 24 dp gap keeps the two tap targets apart.
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(R.string.setting_mypage_picture_gallery),
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    onClick = PickImageLambda(
                        galleryLauncher = galleryLauncher,
                    ),
                ),
        )
    }
}
