/*
 * Builds a one-time request for the map download worker, enqueues it under one unique name, then
 * forwards each state change of that request into the producer scope through a WorkStateCollector.
 * The producer is held open by awaitClose only once that collection returns.
 */
package com.calvoto.fyardage.support.util

import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.workDataOf

import com.valtatix.dorravel.serverlib.CourseDownloadState
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo

import app.normevel.download.WorkStateCollector

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<CourseDownloadState>.enqueueMapDownload(
    info: NormevelInfo,
    manager: MapDownloadManager,
    useCache: Boolean
) {
    // Retries back off linearly from 10 seconds; the input carries the zip path, the course id and
    // the hole count summed over all courses, so courses of 9 and 18 holes give 27.
    val request = OneTimeWorkRequest.Builder(MapDownloadManager.MapDownloadWork::class.java)
        .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
        .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
        .addTag(info.telradexSeq.toString())
        .setInputData(
            workDataOf(
                "MAP_DOWNLOAD_PATH" to info.mapZipFilePath,
                "HOLE_CNT" to info.courseList.sumOf { it.holeCnt },
                "CC_ID" to info.ccid
            )
        )
        .build()
    // APPEND_OR_REPLACE queues this request after any pending MapDownload work, and starts a new
    // chain if the earlier one failed or was cancelled.
    manager.workManager.enqueueUniqueWork(
        "MapDownload",
        ExistingWorkPolicy.APPEND_OR_REPLACE,
        request
    )
    manager.workManager.getWorkInfoByIdFlow(request.id)
        .collect(WorkStateCollector(this, info, useCache, manager))
    // Keeps the channel open until the consumer cancels.
    awaitClose {}
}
