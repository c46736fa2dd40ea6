/*
 * Serves as a suspend progress callback: each call keeps the latest byte counts in the public
 * fields, then sends a Downloading state to the producer channel.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.FileDownloadState
import kotlinx.coroutines.channels.ProducerScope
import kotlin.math.roundToInt

/**
 * Reports download progress to the producer as a rounded percentage of the total bytes.
 */
class DownloadProgressProducer(
    private val producer: ProducerScope<FileDownloadState>,
) : suspend (Long, Long) -> Unit {
    var downloadedBytes: Long = 0

    var totalBytes: Long = 0

    override suspend fun invoke(
        downloadedBytes: Long,
        totalBytes: Long,
    ) {
        this.downloadedBytes = downloadedBytes
        this.totalBytes = totalBytes
        // Float division keeps the fraction. For example, 1023 of 2048 bytes gives 49.95, which
        // rounds to 50.
        val percentage = (downloadedBytes * 100.0f / totalBytes).roundToInt()
        producer.trySend(FileDownloadState.Downloading(percentage))
    }
}
