/*
 * Uploads a photo file for the record's round member, always as hole 1, and returns null if the
 * upload fails.
 */
package app.coroutines

import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.model.game.record.Record
import java.io.File

suspend fun uploadHolePhotoTask(
    record: Record,
    file: File
) = GBDataRepository.uploadHolePhoto(
    holeNo = 1,
    memberSeq = record.roundMemberSeq,
    holePhoto = file
)
    .getOrNull()
