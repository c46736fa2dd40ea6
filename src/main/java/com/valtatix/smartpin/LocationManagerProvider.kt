/*
 * Fetches the system LocationManager from the library's context, returning null when the service
 * is missing or has another type.
 */
package com.valtatix.smartpin

import android.content.Context
import android.location.LocationManager

object LocationManagerProvider : () -> LocationManager? {
    override fun invoke(): LocationManager? {
        return SmartPinLib.context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    }
}
