/*
 * Stops the scan and clears the shared callback, but only once the producer has marked the scan
 * active.
 */
package com.calvoto.golfbuddydevicemanager

import kotlin.jvm.internal.Ref

class StopScanAction(private val scanActive: Ref.BooleanRef) : () -> Unit {
    override fun invoke() {
        if (scanActive.element) {
            GBDeviceManager.scanCallback?.let {
                GBDeviceManager.bleScanner.stopScan(it)
            }

            GBDeviceManager.scanCallback = null
        }
    }
}
