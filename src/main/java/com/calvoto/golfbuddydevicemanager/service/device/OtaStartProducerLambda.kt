/*
 * Starts an OTA session on a shared producer channel and keeps invoke suspended until that channel
 * closes. The work runs in a detached IO coroutine. If the device lacks the block characteristic,
 * upload statuses are forwarded directly. Otherwise a second coroutine collects the GATT-ready
 * result into OtaRebootCollector, while this one sends Rebooting and requests the reboot with the
 * image size.
 */
package com.calvoto.golfbuddydevicemanager.service.device

import device.coroutines.GattReadyTimeoutProducer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class OtaStartProducerLambda(
    private val device: GbWatchDevice,
    private val otaData: ByteArray
) {
    suspend operator fun invoke(producer: ProducerScope<Any>) {
        Timber.d("otaDataArray size " + otaData.size)
        CoroutineScope(Dispatchers.IO).launch {
            // Without the block characteristic the upload runs at once; with it, the device
            // reboots first and OtaRebootCollector uploads afterwards.
            if (!device.bleManager.characteristicMap.containsKey(
                    Pair(
                        GbWatchDevice.blockServiceUuid,
                        GbWatchDevice.blockCharacteristic
                    )
                )
            ) {
                device.uploadOtaInternal(otaData)
                    .collect(OtaUploadStatusSender(producer))
                producer.close()
            } else {
                CoroutineScope(Dispatchers.IO).launch {
                    callbackFlow { GattReadyTimeoutProducer(this, device).run() }
                        .collect(OtaRebootCollector(producer, device, otaData))
                }
                producer.trySend(GbWatchDevice.OtaUploadStatus.Rebooting)
                // onFailure handles only a failed reboot request; after a successful request,
                // closing the channel is left to OtaRebootCollector.
                device.rebootForOta(otaData.size).onFailure {
                    producer.trySend(WearableDevice.CommonStatus.Failure)
                    producer.close()
                }
            }
        }
        producer.awaitClose { }
    }
}
