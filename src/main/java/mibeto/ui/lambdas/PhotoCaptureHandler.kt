/*
 * Handles a camera bitmap result. It clears the loading flag, scales the bitmap so its longer side
 * is 512 pixels, writes it as a JPEG into the cache directory and stores the new file's path in
 * pathState. The file named by the previous path is deleted first, so only the latest capture
 * stays on disk.
 */
package mibeto.ui.lambdas

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import java.io.File
import java.io.FileOutputStream
import timber.log.Timber

class PhotoCaptureHandler(
    private val loadingState: MutableState<Boolean>,
    private val context: Context,
    private val pathState: MutableState<String?>
) : (Bitmap?) -> Unit {

    override fun invoke(bitmap: Bitmap?) {
        loadingState.value = false
        // A null bitmap only clears the loading flag and leaves the old path untouched.
        bitmap ?: return

        try {
            // 긴 변이 512가 되도록 축소 비율 계산
            val width = bitmap.width
            val height = bitmap.height
            val pixels = Integer.max(width, height)
            // For example, 4000x3000 gives a scale of 0.128 and an output of 512x384; images
            // smaller than 512 are scaled up the same way.
            val scale: Float = 512f / pixels.toFloat()

            pathState.value?.let { oldPath ->
                File(oldPath).takeIf { f -> f.exists() }
                    ?.delete()
            }

            // The timestamp in the name gives each capture its own file.
            val file = File(
                context.cacheDir,
                "uploadTemp_photo_scorecard_" + System.currentTimeMillis() + ".jpg"
            ).apply {
                createNewFile()
            }
            FileOutputStream(file).use { bos ->
                Bitmap.createScaledBitmap(bitmap, (width * scale).toInt(), (height * scale).toInt(), true)
                    .compress(Bitmap.CompressFormat.JPEG, 90, bos)
            }
            Timber.d("camera uri ${file.canonicalPath}")
            pathState.value = Uri.fromFile(file).path
        } catch (ex: Exception) {
            // A failure is logged, and a path whose file is gone is cleared.
            Timber.d(ex.stackTraceToString())
            pathState.value?.let { path ->
                if (!File(path).exists()) pathState.value = null
            }
        }
    }
}
