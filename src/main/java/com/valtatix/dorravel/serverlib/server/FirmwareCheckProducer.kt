/*
 * Asks the firmware server for the latest firmware entry and streams download progress into a
 * producer channel. The caller runs checkFirmware inside a produce scope. It sends Start and
 * requests the firmware list, with device and app details passed as headers and query parameters.
 * It then picks the entry with the highest firmwareVersion and downloads its file. Two helper
 * objects share the same channel: one takes progress and the other takes the response body. Any
 * exception becomes a Failed state, and the channel is then closed.
 */
package com.valtatix.dorravel.serverlib.server

import android.os.Build

import androidx.compose.ui.text.intl.Locale
import com.calvoto.fyardage.support.ServerSetting

import com.valtatix.dorravel.DownloadProgressProducer
import com.valtatix.dorravel.FirmwareDownloadCollector
import com.valtatix.dorravel.serverlib.FileDownloadState
import com.valtatix.dorravel.serverlib.model.gbwatch.LatestFirmwareInfoList

import io.ktor.client.call.body
import io.ktor.client.plugins.onDownload
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareGet
import io.ktor.client.request.url

import kotlinx.coroutines.channels.ProducerScope

class FirmwareCheckProducer(
    private val service: GbDeviceService,
    private val uuid: String,
    private val productSerial: String,
    private val productType: GbDeviceService.ProductType,
    private val firmwareVersion: String,
) {
    /**
     * Declared on the producer scope, so trySend and close act on the caller's channel. trySend
     * never suspends and its result is ignored, so a state is simply dropped if the channel cannot
     * take it.
     */
    suspend fun ProducerScope<FileDownloadState>.checkFirmware() {
        try {
            trySend(FileDownloadState.Start)
            val latestFirmware = run {
                val client = service.client
                val r: LatestFirmwareInfoList = client.get {
                    url(service.toFullUrl("firmware.asp"))
                    header("uuid", uuid)
                    header("productserial", productSerial)
                    header("productcode", productType.headerName)
                    parameter("firmware", firmwareVersion)
                    parameter("device", Build.MODEL)
                    parameter("os", Build.VERSION.SDK_INT)
                    // Only the text before the first space of versionName is sent, and a name with
                    // no space is sent whole.
                    parameter("app", service.packageInfo.versionName.split(" ")[0])
                    parameter("lang", Locale.current.toLanguageTag())
                }.body()
                // This is null when the server returns an empty list; in that case nothing is
                // downloaded and no further state is sent here.
                r.data.maxByOrNull { it.firmwareVersion }
            }
            if (latestFirmware != null) {
                val firmwareUrl = latestFirmware.firmwareUrl
                val client = service.client
                client.prepareGet(ServerSetting.url(firmwareUrl)) {
                    // this@checkFirmware is the producer scope, not the request builder, so
                    // progress goes to the same channel as the other states.
                    onDownload(DownloadProgressProducer(this@checkFirmware))
                }.execute(FirmwareDownloadCollector(service, latestFirmware, this@checkFirmware))
            }
        } catch (e: Exception) {
            // This method closes the channel itself only on this failure path.
            trySend(FileDownloadState.Failed(e))
            close()
        }
    }
}
