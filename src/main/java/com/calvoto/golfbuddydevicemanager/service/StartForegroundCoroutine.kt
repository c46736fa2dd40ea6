/*
 * Moves the device service to the foreground under notification id 3080.
 */
package com.calvoto.golfbuddydevicemanager.service

import android.app.Notification

internal suspend fun DorraVelDeviceService.StartForegroundCoroutine(notification: Notification) {
    this.startForeground(3080, notification)
}
