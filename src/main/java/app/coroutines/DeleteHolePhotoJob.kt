/*
 * Deletes the photo's hole photo record through GBDataRepository and returns the call's Boolean
 * outcome.
 */
package app.coroutines

import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.model.game.record.RecordPhoto

class DeleteHolePhotoJob(
    private val photo: RecordPhoto
) {
    suspend fun invokeSuspend(): Boolean? {
        val result = GBDataRepository.deleteHolePhoto(photo.holePhotoSeq)
        // A failed call becomes false, so a failure never comes back as null.
        return (if (result.isFailure) {
            Result.success(false)
        } else result).getOrNull()
    }
}
