package app.coroutines

import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.model.game.PhotoScore
import java.io.File

/**
 * Uploads the photos of a score card (a second one when given) and asks the server to score them.
 * True once the request is accepted; false when an upload or the request fails.
 */
class PhotoScoreSaver {
    suspend operator fun invoke(firstImage: File, secondImage: File?, photoScoreInfo: PhotoScore): Boolean {
        photoScoreInfo.scorecardImageUrl1 = uploadScoreImage(firstImage)?.imageUrl ?: return false
        if (secondImage != null) {
            photoScoreInfo.scorecardImageUrl2 = uploadMibeToImage(secondImage)?.imageUrl ?: return false
        }
        return GBDataRepository.requestPhotoScore(photoScoreInfo).isSuccess
    }
}
