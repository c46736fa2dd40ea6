/*
 * Feeds score file download statuses into a producer channel. It waits up to 5 seconds for the
 * device's reply, then an IO coroutine either forwards statuses until a final one arrives or sends
 * Failure, and then closes the channel.
 */
package com.calvoto.golfbuddydevicemanager.service.device

import device.coroutines.mtuAndAckWait
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.transformWhile
import kotlin.time.Duration.Companion.seconds
import timber.log.Timber

class RequestDownloadProducer(
    private val device: GbWatchDevice,
) {
    suspend operator fun invoke(scope: ProducerScope<GbWatchDevice.ScoreFileDownloadStatus>) {
        // The result is null on timeout, and only a reply of 1 counts as accepted.
        val requestResult = withTimeoutOrNull(5.seconds) {
            device.mtuAndAckWait()
        }
        Timber.d("requestResult $requestResult")
        CoroutineScope(Dispatchers.IO).launch {
            if (requestResult != null && requestResult == 1.toByte()) {
                scope.trySend(GbWatchDevice.ScoreFileDownloadStatus.Preparing)
                // Forward statuses until the download has finished or failed
                device.scoreFileDownloadStatus.transformWhile {
                    emit(it)

                    // Returning false stops collection only after Success or Failure has been
                    // emitted, so the final status still reaches the channel.
                    it !is GbWatchDevice.ScoreFileDownloadStatus.Success && it !is GbWatchDevice.ScoreFileDownloadStatus.Failure
                }.collect(ScoreFileDownloadStatusForwarder(scope))
            } else {
                scope.trySend(GbWatchDevice.ScoreFileDownloadStatus.Failure)
            }

            scope.close()
        }
        // Suspends until the launched coroutine closes the channel.
        scope.awaitClose()
    }
}
