/*
 * Turns the reboot-wait flow's Boolean into OTA statuses on a shared producer channel. False sends
 * Failure and closes the channel. True sends Rebooted, waits three seconds, then relays a fresh
 * upload's statuses.
 */
package com.calvoto.golfbuddydevicemanager.service.device

import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class OtaRebootCollector(
    private val producer: ProducerScope<Any>,
    private val device: GbWatchDevice,
    private val otaData: ByteArray
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = onRebootResult(value)

    suspend fun onRebootResult(rebooted: Boolean) {
        if (!rebooted) {
            producer.trySend(WearableDevice.CommonStatus.Failure)
            producer.close()
            return
        }
        Timber.d("#### isRebooted")
        producer.trySend(GbWatchDevice.OtaUploadStatus.Rebooted)
        delay(3000L)
        device.uploadOtaInternal(otaData).collect(OtaUploadStatusRelay(producer))
        // collect suspends until the upload flow completes, so the channel closes only after its
        // last status has been relayed.
        producer.close()
    }
}
