/*
 * Declares the V10 device as a WearableType2Device, adding or overriding no behavior.
 */
package com.calvoto.golfbuddydevicemanager.service.device

import android.bluetooth.BluetoothDevice
import android.content.Context
import kotlinx.coroutines.CoroutineScope

class V10Device(
    context: Context,
    device: BluetoothDevice,
    coroutineScope: CoroutineScope
) : WearableType2Device(
    context, device, coroutineScope
)
