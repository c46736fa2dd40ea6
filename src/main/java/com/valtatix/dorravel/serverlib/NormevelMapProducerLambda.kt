/*
 * Turns a map download into a stream of DownloadResult values. An IO coroutine sends 5% progress,
 * downloads the file, and hands each download state to ZipExtractCollector.
 */
package com.valtatix.dorravel.serverlib

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

internal suspend fun ProducerScope<GBDataRepository.DownloadResult>.normevelMapProducer(
    mapId: String,
    entryCount: Int
) {

    val job = CoroutineScope(Dispatchers.IO).launch {
        send(GBDataRepository.DownloadResult.Progress(5))
        GBDataRepository.gbService.downloadNormevelMapFile(mapId)
            .collect(ZipExtractCollector(this@normevelMapProducer, entryCount))


    }

    // Suspends until the collector closes the channel, then cancels the download job.
    awaitClose { job.cancel() }
}
