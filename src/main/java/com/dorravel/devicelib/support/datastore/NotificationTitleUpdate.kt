/*
 * Produces a copy of a given status with the notification title set to the text captured at
 * construction.
 */
package com.dorravel.devicelib.support.datastore

import com.dorravel.devicelib.datastore.DeviceLibStatus

internal class NotificationTitleUpdate(private val title: String) {

    /**
     * The other fields come from the passed status.
     */
    suspend operator fun invoke(status: DeviceLibStatus): DeviceLibStatus {
        return status.toBuilder().setNotificationTitle(this.title).build()
    }
}
