package com.calvoto.golfbuddydevicemanager.service.device

import android.bluetooth.BluetoothDevice
import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * 기존 기능은 [WearableType1Device]와 동일함.
 */
class VoiceDevice(
    context: Context,
    device: BluetoothDevice,
    coroutineScope: CoroutineScope
) : WearableType1Device(
    context, device, coroutineScope
)
