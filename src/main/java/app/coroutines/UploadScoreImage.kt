/*
 * Uploads the photo score image file and returns the repository's result, or null if the upload
 * fails.
 */
package app.coroutines

import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.model.photoscore.MibeToImage
import java.io.File

suspend fun uploadScoreImage(file: File): MibeToImage? {
    val result = GBDataRepository.uploadPhotoScoreImage(file)
    return result.getOrNull()
}
