/*
 * Produces a copy of a given status with the last connected laser address set to the address
 * captured at construction.
 */
package com.dorravel.devicelib.support.datastore

import com.dorravel.devicelib.datastore.DeviceLibStatus

/**
 * Updates the last connected laser
 */
internal class LastConnectedLaserDeviceAddressUpdate(private val deviceAddr: String) {

    /**
     * The passed status supplies all other fields through toBuilder.
     */
    suspend operator fun invoke(status: DeviceLibStatus): DeviceLibStatus {
        return status.toBuilder().setLastConnectedLaserDeviceAddress(this.deviceAddr).build()
    }
}
