/*
 * Writes the fixed command "VXPCB,RA" and suspends until the device stores a reply in its
 * vxpcb-response slot, returning that reply; the loop ends only once a reply is present.
 */
package com.calvoto.golfbuddydevicemanager.service.device

import kotlinx.coroutines.delay

object VxpcbRaCommand {
    suspend fun execute(device: WearableType2Device) =
        device.let { device ->
            device.vxpcbResponse.set(null)
            device.bleManager.writeAndIndicate(
                writeCharacteristic = WearableDevice.serviceUuid() to WearableDevice.writeCharacteristicUuid(),
                indicateCharacteristic = WearableDevice.serviceUuid() to WearableDevice.indicateCharacteristicUuid(),
                byteArray = "VXPCB,RA".toByteArray()
            )
            // Poll every 100 ms until the device has posted its response.
            while (true) {
                // getAndSet consumes the reply, so the slot is empty again for the next vxpcb
                // command.
                val responseOrNull = device.vxpcbResponse.getAndSet(null)
                if (responseOrNull != null) return@let responseOrNull
                delay(100)
            }
        }
}
