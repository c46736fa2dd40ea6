/*
 * Wraps a gallery launcher as a no-argument click handler, so it can be passed straight to a
 * clickable modifier.
 */
package app.ui.compose2

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Lambda that launches the gallery picker with the "image only"
 * media-type filter.
 */
class PickImageLambda(
    private val galleryLauncher: ManagedActivityResultLauncher<
        PickVisualMediaRequest,
        Uri?,
    >,
) : () -> Unit {
    override fun invoke() {
        // A fresh request is built on every tap, and ImageOnly limits the picker to images.
        val request = PickVisualMediaRequest(
            ActivityResultContracts.PickVisualMedia.ImageOnly,
        )
        galleryLauncher.launch(request)
        return
    }
}
