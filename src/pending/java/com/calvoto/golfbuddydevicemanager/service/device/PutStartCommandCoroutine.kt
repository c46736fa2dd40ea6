/*
 * Sends the upload START command with the file name to a type 1 wearable and waits for its Boolean
 * result, following the same clear, write and poll pattern as the END command.
 */
package com.calvoto.golfbuddydevicemanager.service.device

import kotlinx.coroutines.delay

internal suspend fun putStartCommandCoroutine(
    device: WearableType1Device,
    fileName: String
): Boolean {
    device.commandResult.set(null)
    device.bleManager.writeAndIndicate(
        Pair(
            WearableDevice.serviceUuid(),
            WearableDevice.writeCharacteristicUuid()
        ),
        Pair(WearableDevice.serviceUuid(), WearableDevice.indicateCharacteristicUuid()),
        "PUT2ST,$fileName".toByteArray()
    )
    // Poll until the device's response arrives
    while (true) {
        device.commandResult.getAndSet(null)?.let {
            return it
        }
        delay(100)
    }
}
