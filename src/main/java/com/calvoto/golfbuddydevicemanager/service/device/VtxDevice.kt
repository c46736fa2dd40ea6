/*
 * Declares a device type whose behaviour comes entirely from WearableType1Device, since it adds no
 * members of its own.
 */
package com.calvoto.golfbuddydevicemanager.service.device

import android.bluetooth.BluetoothDevice
import android.content.Context
import kotlinx.coroutines.CoroutineScope

class VtxDevice(
    context: Context,
    device: BluetoothDevice,
    coroutineScope: CoroutineScope
) : WearableType1Device(context, device, coroutineScope) {

}
