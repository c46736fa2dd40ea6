/*
 * Sends VXPCB,RA to a type 2 device and suspends until a Boolean answer appears in vxpcbResult,
 * which is checked every 100 ms.
 */
package com.calvoto.golfbuddydevicemanager.service.device

import kotlinx.coroutines.delay

private suspend fun WearableType2Device.requestVxpcb(): Boolean {
    // Clears any stale answer so that only a reply to this write ends the wait.
    vxpcbResult.set(null)
    bleManager.writeAndIndicate(
        WearableDevice.service() to WearableDevice.writeCharacteristic(),
        WearableDevice.service() to WearableDevice.indicateCharacteristic(),
        "VXPCB,RA".toByteArray()
    )
    // Poll until the device's indication delivers a result.
    var finalResult: Boolean? = null
    while (finalResult == null) {
        finalResult = vxpcbResult.getAndSet(null)
        if (finalResult == null) delay(100L)
    }
    return finalResult
}
