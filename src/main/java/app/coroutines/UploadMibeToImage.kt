/*
 * Uploads the photo score image when a file is given. A null file or a failed upload yields null.
 */
package app.coroutines

import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.model.photoscore.MibeToImage
import java.io.File

suspend fun uploadMibeToImage(file: File?): MibeToImage? = file?.let {
    val result = GBDataRepository.uploadPhotoScoreImage(it)
    result.getOrNull()
}
