/*
 * Produces a copy of a given status with the connected device address set to the address captured
 * at construction.
 */
package com.dorravel.devicelib.support.datastore

import com.dorravel.devicelib.datastore.DeviceLibStatus

/**
 * Updates the connected device address
 */
internal class ConnectedGbDeviceAddressUpdate(private val deviceAddress: String) {

    /**
     * The passed status supplies all other fields through toBuilder.
     */
    suspend operator fun invoke(status: DeviceLibStatus): DeviceLibStatus {
        return status.toBuilder().setConnectedGbDeviceAddress(this.deviceAddress).build()
    }
}
