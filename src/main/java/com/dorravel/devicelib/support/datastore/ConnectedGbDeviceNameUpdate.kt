/*
 * Produces a copy of a given status with the connected device name set to the name captured at
 * construction.
 */
package com.dorravel.devicelib.support.datastore

import com.dorravel.devicelib.datastore.DeviceLibStatus

/**
 * Update the connected device name
 */
internal class ConnectedGbDeviceNameUpdate(private val deviceName: String) {

    /**
     * The passed status supplies all other fields through toBuilder.
     */
    suspend operator fun invoke(status: DeviceLibStatus): DeviceLibStatus {
        return status.toBuilder().setConnectedGbDeviceName(this.deviceName).build()
    }
}
