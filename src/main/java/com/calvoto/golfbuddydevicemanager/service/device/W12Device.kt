/*
 * Declares a further device type with an empty body, so every behaviour is the one
 * WearableType2Device provides.
 */
package com.calvoto.golfbuddydevicemanager.service.device

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import kotlinx.coroutines.CoroutineScope

@SuppressLint("MissingPermission")
class W12Device(
    context: Context,
    device: BluetoothDevice,
    coroutineScope: CoroutineScope
) : WearableType2Device(context, device, coroutineScope) {
}
