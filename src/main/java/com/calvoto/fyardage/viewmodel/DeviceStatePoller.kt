/*
 * Each second while the scope is active, rebuilds every scanned device's state in the owner view
 * model from its bonded and registered checks.
 */
package com.calvoto.fyardage.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import timber.log.Timber

class DeviceStatePoller(private val ownerViewModel: DeviceScannerViewModel) {
    suspend fun poll(scope: CoroutineScope) {
        while (scope.isActive) {
            ownerViewModel.devices.forEach {
                Timber.d("**** **** scannedDevice ${it.key}: ${it.value}")
                // A null address is recorded as not bonded, without calling the bond check.
                ownerViewModel.deviceStateMap[it.key] =
                    DeviceScannerViewModel.DeviceState(
                        it.value?.let { ownerViewModel.isA2dpBonded(it) } ?: false,
                        ownerViewModel.isRegistered(it.key)
                    )
            }
            delay(1000)
        }
    }
}
