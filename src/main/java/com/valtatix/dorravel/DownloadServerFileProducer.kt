/*
 * Streams a server file download into a producer channel. It sends Start, issues a GET to the
 * image domain with the app id header, reports progress through FileDownloadProgressLambda, and
 * passes the response to DownloadResponseSender, which sends Success and closes the channel. Any
 * exception sends Failed and closes the channel.
 */
package com.valtatix.dorravel

import com.calvoto.fyardage.support.ServerSetting
import com.valtatix.dorravel.serverlib.FileDownloadState
import com.valtatix.dorravel.serverlib.server.GbService

import io.ktor.client.plugins.onDownload
import io.ktor.client.request.header
import io.ktor.client.request.prepareGet
import io.ktor.client.request.url

import kotlinx.coroutines.channels.ProducerScope

class DownloadServerFileProducer(
    private val service: GbService,
    private val path: String,
) : suspend (ProducerScope<FileDownloadState>) -> Unit {
    override suspend fun invoke(producer: ProducerScope<FileDownloadState>) {
        try {
            producer.trySend(FileDownloadState.Start)
            service.httpClient.prepareGet {
                // The path is appended directly to imageDomain, so it must carry its own leading
                // separator.
                url(ServerSetting.url("${service.imageDomain}$path"))
                header("appId", GbService.APP_ID_GOLF_GPS)
                onDownload(FileDownloadProgressLambda(producer))
            }.execute(DownloadResponseSender(producer))
        } catch (e: Exception) {
            producer.trySend(FileDownloadState.Failed(e))
            producer.close()
        }
    }
}
