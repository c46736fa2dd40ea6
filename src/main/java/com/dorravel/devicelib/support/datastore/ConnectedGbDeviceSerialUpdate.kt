/*
 * Produces a copy of a given status with the connected device serial set to the serial captured at
 * construction.
 */
package com.dorravel.devicelib.support.datastore

import com.dorravel.devicelib.datastore.DeviceLibStatus

/**
 * Update the connected device serial
 */
internal class ConnectedGbDeviceSerialUpdate(private val deviceSerial: String) {

    /**
     * The passed status supplies all other fields through toBuilder.
     */
    suspend operator fun invoke(status: DeviceLibStatus): DeviceLibStatus {
        return status.toBuilder().setConnectedGbDeviceSerial(this.deviceSerial).build()
    }
}
