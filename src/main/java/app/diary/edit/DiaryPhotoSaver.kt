/*
 * Takes a possibly null bitmap, closes the loading indicator, shrinks or enlarges the bitmap so
 * its longer side is 512 pixels, and writes it as a JPEG into the cache directory. The new file is
 * then added to savedFiles, and a RecordPhoto pointing at it is added to diaryPhotos. The
 * fileCounter state gives each call its own file name. Any exception is logged and swallowed.
 */
package app.diary.edit

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.valtatix.dorravel.serverlib.model.game.record.RecordPhoto
import java.io.File
import timber.log.Timber

class DiaryPhotoSaver(
            private val loadingState: MutableState<Boolean>,
            private val context: Context,
            private val fileCounter: MutableState<Int>,
            private val savedFiles: SnapshotStateList<File>,
            private val diaryPhotos: SnapshotStateList<RecordPhoto>) : kotlin.Function1<Bitmap?, kotlin.Unit> {

        override fun invoke(img: Bitmap?) {
            // Cleared before the null check and the try, so the indicator closes even when img is
            // null or saving throws.
            loadingState.value = false // 로딩 창 닫기
            try {
                if (null != img) {
                    val width = img.width
                    val height = img.height
                    val maxDim = Math.max(width, height)
                    // Example: 4000x3000 gives 512/4000 = 0.128, so the output is 512x384; a
                    // 256-pixel image gets scale 2.0 and is enlarged.
                    val sizeScale = 512f / maxDim.toFloat()

                    // Postfix increment: the name uses the current counter, and the shared state
                    // then moves up by one for the next call.
                    val tempFile = File(context.cacheDir, "uploadTemp_${fileCounter.value++}.jpg")
                    tempFile.createNewFile()
                    tempFile.outputStream()
                        .use {
                            val resizedImg = Bitmap.createScaledBitmap(img, (width * sizeScale).toInt(), (height * sizeScale).toInt(), true)
                            resizedImg.compress(Bitmap.CompressFormat.JPEG, 90, it) }

                    Timber.d("camera uri ${tempFile.canonicalPath}")
                    savedFiles.add(tempFile)
                    // imageUrl holds the local canonical path, and holePhotoSeq gets the current
                    // time in milliseconds.
                    val item = RecordPhoto().apply { imageUrl = tempFile.canonicalPath
                        holePhotoSeq = System.currentTimeMillis() }
                    diaryPhotos.add(item)
                    Timber.d("diaryPhotos.size ${diaryPhotos.size}")
                }
            } catch (e: Exception) {
                Timber.d(e.stackTraceToString())
            }
        }
    }
