/*
 * Produces a copy of a given status with the notification icon id set to the id captured at
 * construction.
 */
package com.dorravel.devicelib.support.datastore

import com.dorravel.devicelib.datastore.DeviceLibStatus

/**
 * update the notification icon id
 */
internal class NotificationIconIdUpdate(private val iconId: Int) {

    /**
     * The passed status supplies all other fields through toBuilder.
     */
    suspend operator fun invoke(status: DeviceLibStatus): DeviceLibStatus {
        return status.toBuilder().setNotificationIconId(this.iconId).build()
    }
}
