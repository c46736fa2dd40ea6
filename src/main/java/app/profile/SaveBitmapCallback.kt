/*
 * Handles a photo result. It clears the loading flag, scales the bitmap so its longer side is 512
 * pixels, and writes it as a JPEG into the app cache. It then publishes the file path and a
 * has-image flag through the caller's states.
 */
package app.profile

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import java.io.File
import java.io.FileOutputStream
import timber.log.Timber

class SaveBitmapCallback(
    private val loading: MutableState<Boolean>,
    private val context: Context,
    private val imagePath: MutableState<String?>,
    private val hasImage: MutableState<Boolean>,
) : (Bitmap?) -> Unit {

    override fun invoke(photo: Bitmap?) {
        loading.value = false
        photo?.let { bitmap ->
            try {
                val width = bitmap.width
                val height = bitmap.height
                val targetSize = 512f

                // For example, 2048×1536 gives 512/2048 = 0.25, so the result is 512×384. Smaller
                // photos are scaled up the same way.
                val scaleFactor = targetSize / maxOf(width, height)
                // The fixed name means each photo overwrites the previous one. Any failure is only
                // logged and leaves the path and flag unchanged.
                val file = File(context.cacheDir, "uploadTemp.jpg")
                file.createNewFile()
                FileOutputStream(file).use { out ->
                    val scaledBitmap = Bitmap.createScaledBitmap(bitmap, (width * scaleFactor).toInt(), (height * scaleFactor).toInt(), true)
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
                }
                Timber.d("camera uri ${Uri.fromFile(file).path}")
                imagePath.value = Uri.fromFile(file).path
                hasImage.value = true
            } catch (ex: Exception) {
                Timber.d(ex.stackTraceToString())
            }
        }
    }
}
