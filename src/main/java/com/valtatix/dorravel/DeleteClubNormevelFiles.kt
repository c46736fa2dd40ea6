/*
 * Runs as a coroutine task that first records toTime as the sync time under key fromTime in the
 * stored sync data, then deletes every entry in the download folder whose name starts with the
 * club id. Directories are removed recursively and plain files directly, and an exception on one
 * entry is logged without stopping the loop.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import com.valtatix.dorravel.serverlib.support.datastore.syncDataInfo

import java.io.File

import kotlinx.coroutines.CoroutineScope

import timber.log.Timber

class DeleteClubNormevelFiles(
    private val info: NormevelInfo,
    private val fromTime: Long,
    private val toTime: Long,
    private val repository: GBDataRepository
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        GBDataRepository.context.syncDataInfo.updateData(
            NormevelSyncTimeUpdate(
                mapKey = fromTime,
                syncTime = toTime
            )
        )

        // With a null club id the sync time is still written but nothing is deleted; a null result
        // from list also skips deletion.
        info.clubId?.let { cId ->
            repository.downloadNormevelMapPath.list { _, name ->
                name.startsWith(cId)
            }?.forEach {
                try {
                    val deleteFile = File(repository.downloadNormevelMapPath, it)
                    Timber.d("deleteFile $deleteFile")
                    if (deleteFile.isDirectory) {
                        deleteFile.deleteRecursively()
                    } else {
                        deleteFile.delete()
                    }
                } catch (e: Exception) {
                    Timber.d(e.stackTraceToString())
                }
            }
        }
    }
}
