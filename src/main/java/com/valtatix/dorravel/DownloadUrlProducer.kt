/*
 * Downloads a full URL into a producer channel in the order Start, progress, then Success or
 * Failed. It uses the device service's client with ImageDownloadProgressLambda for progress and
 * DownloadResponseBodyProducer for the body.
 */
package com.valtatix.dorravel

import com.calvoto.fyardage.support.ServerSetting
import com.valtatix.dorravel.serverlib.FileDownloadState
import com.valtatix.dorravel.serverlib.server.GbDeviceService

import io.ktor.client.plugins.onDownload
import io.ktor.client.request.prepareGet

import kotlinx.coroutines.channels.ProducerScope

class DownloadUrlProducer(
    private val url: String,
    private val service: GbDeviceService,
) : suspend (ProducerScope<FileDownloadState>) -> Unit {
    override suspend fun invoke(producer: ProducerScope<FileDownloadState>) {
        try {
            if (!url.startsWith("https://")) {
                producer.trySend(FileDownloadState.Failed(IllegalStateException()))
                producer.close()
                return
            }

            producer.trySend(FileDownloadState.Start)
            service.client.prepareGet(ServerSetting.url(url)) {
                onDownload(ImageDownloadProgressLambda(producer))
            }.execute(DownloadResponseBodyProducer(producer))
        } catch (e: Exception) {
            producer.trySend(FileDownloadState.Failed(e))
            producer.close()
        }
    }
}
