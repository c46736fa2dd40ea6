/*
 * Sends "PUT2ST," followed by the given text and suspends until the device replies, returning that
 * reply; it reads the same put-response slot that the file-size command uses.
 */
package com.calvoto.golfbuddydevicemanager.service.device

import kotlinx.coroutines.delay

object Put2StCommand {
    suspend fun execute(device: WearableType2Device, payload: String) =
        device.let { device ->
            device.putResponse.set(null)
            device.bleManager.writeAndIndicate(
                writeCharacteristic = WearableDevice.serviceUuid() to WearableDevice.writeCharacteristicUuid(),
                indicateCharacteristic = WearableDevice.serviceUuid() to WearableDevice.indicateCharacteristicUuid(),
                byteArray = "PUT2ST,$payload".toByteArray()
            )
            // Poll every 100 ms until the device has posted its response.
            while (true) {
                val responseOrNull = device.putResponse.getAndSet(null)
                if (responseOrNull != null) return@let responseOrNull
                delay(100)
            }
        }
}
