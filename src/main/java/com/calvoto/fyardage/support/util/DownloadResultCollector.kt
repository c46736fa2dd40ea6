/*
 * Turns the download results emitted by a repository flow into worker progress updates and a final
 * WorkManager result. Progress events only publish progress. Success and error events overwrite
 * the Result held in the shared reference, so the last terminal event wins.
 */
package com.calvoto.fyardage.support.util

import androidx.work.Data
import androidx.work.ListenableWorker.Result
import com.valtatix.dorravel.serverlib.GBDataRepository
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class DownloadResultCollector(
    private val worker: MapDownloadManager.MapDownloadWork,
    private val ref: Ref.ObjectRef<Result>
) : FlowCollector<GBDataRepository.DownloadResult> {

    override suspend fun emit(value: GBDataRepository.DownloadResult) {
        handleResult(downloadResult = value)
    }

    private suspend fun handleResult(downloadResult: GBDataRepository.DownloadResult) {
        when (downloadResult) {
            is GBDataRepository.DownloadResult.Progress -> {
                // Dividing by 100 maps a value such as 50 to 0.5 for the work data.
                val progress: Float = downloadResult.progress / 100F
                Timber.d("Downloading $progress")
                val output: Data = worker.getProgressWorkData(progress)
                worker.setProgress(output)
            }

            is GBDataRepository.DownloadResult.Success -> {
                ref.element = Result.success(
                    worker.getProgressWorkData(0.7F)
                )
            }

            is GBDataRepository.DownloadResult.Error -> {
                when (downloadResult.errorType) {
                    GBDataRepository.ErrorType.ClientError -> {
                        // A client error publishes a progress of -1 and fails the work. Network
                        // and server errors only ask WorkManager to retry and publish no progress.
                        val output: Data = worker.getProgressWorkData(-1F)
                        worker.setProgress(output)
                        ref.element = Result.failure()
                    }

                    GBDataRepository.ErrorType.NetworkError, GBDataRepository.ErrorType.ServerError -> {
                        ref.element = Result.retry()
                    }
                }
            }
        }
    }
}
