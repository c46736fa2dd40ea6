/*
 * Returns the device's Android ID, read through the service's content resolver, as a nullable
 * string.
 */
package com.valtatix.smartpin

import android.provider.Settings

internal class AndroidIdProvider(private val service: SmartPinService) : () -> String? {
    override fun invoke(): String? {
        return Settings.Secure.getString(service.contentResolver, Settings.Secure.ANDROID_ID)
    }
}
