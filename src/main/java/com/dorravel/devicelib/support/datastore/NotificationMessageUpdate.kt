/*
 * Produces a copy of a given status with the notification message set to the text captured at
 * construction.
 */
package com.dorravel.devicelib.support.datastore

import com.dorravel.devicelib.datastore.DeviceLibStatus

internal class NotificationMessageUpdate(private val message: String) {

    /**
     * The other fields come from the passed status.
     */
    suspend operator fun invoke(status: DeviceLibStatus): DeviceLibStatus {
        return status.toBuilder().setNotificationMessage(this.message).build()
    }
}
