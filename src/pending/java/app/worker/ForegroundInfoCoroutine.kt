/*
 * Completes the future with the ForegroundInfo returned by the worker's suspending
 * getForegroundInfo.
 */
package app.worker

import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.JobListenableFuture

suspend fun JobListenableFuture<ForegroundInfo>.setForegroundInfo(worker: CoroutineWorker) {
    complete(worker.getForegroundInfo())
}
