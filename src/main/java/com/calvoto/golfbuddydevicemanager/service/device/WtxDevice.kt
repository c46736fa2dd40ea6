/*
 * Device class that takes WearableType1Device's upload behaviour unchanged and adds nothing of its
 * own.
 */
package com.calvoto.golfbuddydevicemanager.service.device

import android.bluetooth.BluetoothDevice
import android.content.Context
import kotlinx.coroutines.CoroutineScope

class WtxDevice(
    context: Context,
    device: BluetoothDevice,
    coroutineScope: CoroutineScope
) : WearableType1Device(context, device, coroutineScope)
