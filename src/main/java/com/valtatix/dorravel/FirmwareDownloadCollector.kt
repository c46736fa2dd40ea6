/*
 * Handles a finished firmware download response. The whole body is read into memory and checked
 * against the expected checksum in FirmwareInfo through the device service. One Success or Failed
 * state then goes to the producer before its channel is closed.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.FileDownloadState
import com.valtatix.dorravel.serverlib.model.gbwatch.FirmwareInfo
import com.valtatix.dorravel.serverlib.server.GbDeviceService
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.utils.io.core.readBytes
import kotlinx.coroutines.channels.ProducerScope

/**
 * Reads the firmware download response, verifies its SHA-256 checksum and reports the
 * result to the producer before closing it.
 */
class FirmwareDownloadCollector(
    private val service: GbDeviceService,
    private val info: FirmwareInfo,
    private val producer: ProducerScope<FileDownloadState>,
) : suspend (HttpResponse) -> Unit {
    override suspend fun invoke(downloadResponse: HttpResponse) {
        // Suspends until the body channel ends, so the complete payload is buffered before
        // hashing.
        val bytes: ByteArray = downloadResponse.bodyAsChannel().readRemaining().readBytes()
        val isValid: Boolean = service.checkSha256(info.firmwareChecksum, bytes)
        if (isValid) {
            producer.trySend(FileDownloadState.Success(bytes))
        } else {
            producer.trySend(FileDownloadState.Failed(Exception("Hash error")))
        }
        // Closing after the send lets the receiving side finish once it has read this final state.
        producer.close()
    }
}
