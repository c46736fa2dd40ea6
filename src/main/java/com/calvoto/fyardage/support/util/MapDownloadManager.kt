/*
 * Schedules and cancels course map downloads through WorkManager and defines the worker that
 * performs them. The worker loads GDS data for the course id and collects the map download in
 * parallel on the IO dispatcher. It then returns the Result written into a shared reference.
 */
package com.calvoto.fyardage.support.util

import android.app.Application
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.valtatix.dorravel.serverlib.CourseDownloadState
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import timber.log.Timber

class MapDownloadManager(application: Application) {
    val context: Context = application.baseContext!!
    val workManager: WorkManager = WorkManager.getInstance(context)

    fun cancelMapDownload(telraDexSeq: Long) {
        // Cancels all work whose tag equals the string form of the sequence number.
        workManager.cancelAllWorkByTag(telraDexSeq.toString())
    }

    suspend fun requestMapDownload(
        normevelInfo: NormevelInfo,
        useCache: Boolean = false,
    ): Flow<CourseDownloadState> {
        // callbackFlow is cold, so enqueueMapDownload runs only when the returned flow is
        // collected, and once per collection.
        return callbackFlow { enqueueMapDownload(normevelInfo, this@MapDownloadManager, useCache) }
    }

    class MapDownloadWork(context: Context, workerParams: WorkerParameters) :
        CoroutineWorker(context, workerParams) {
        override suspend fun doWork(): Result {
            val result = Ref.ObjectRef<Result>()
            // Failure stays the result if nothing writes into the reference.
            result.element = Result.failure()
            val holeCount = inputData.getInt("HOLE_CNT", 18)
            val ccId = inputData.getString("CC_ID")
            // Building the scope from the current context keeps the worker's Job as parent, so
            // cancelling the worker cancels both jobs. A missing CC_ID makes this job do nothing.
            val gdsJob = CoroutineScope(currentCoroutineContext() + Dispatchers.IO).async {
                ccId?.let { id ->
                    App.loadGDS(id).collect { Timber.d("GDS $id ready: $it") }
                }
            }
            val mapDownloadJob = CoroutineScope(currentCoroutineContext() + Dispatchers.IO).async {
                collectMapDownload(this@MapDownloadWork, holeCount, result)
            }
            // Both jobs are awaited before the result is read, and an exception in either one is
            // rethrown here.
            gdsJob.await()
            mapDownloadJob.await()
            return result.element
        }

        internal fun getProgressWorkData(progress: Float): Data {
            return workDataOf("PROGRESS" to progress)
        }

        override suspend fun getForegroundInfo(): ForegroundInfo {
            return ForegroundInfo(
                101,
                App.createNotification(
                    App.Companion.NotificationType.NOTI_CHANNEL_SYNC,
                    R.string.download_data_title
                )
            )
        }
    }
}
