/*
 * Deletes a hole photo by its seq, giving null instead of a failure.
 */
package app.coroutines

import com.valtatix.dorravel.serverlib.GBDataRepository

suspend fun deleteHolePhotoTask(holePhotoSeq: Long) =
    GBDataRepository.deleteHolePhoto(holePhotoSeq)
        .getOrNull()
