/*
 * Returns the network country ISO code in upper case, or null when the device lacks telephony, the
 * service isn't a TelephonyManager, or no code is reported.
 */
package com.valtatix.dorravel

import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager

import com.valtatix.dorravel.serverlib.server.GbService

import java.util.Locale

class NetworkCountryIsoProvider(private val service: GbService) : () -> String? {
    override operator fun invoke(): String? {
        return if (service.context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            // Upper-casing with Locale.ROOT ignores the device locale, so "us" becomes "US".
            service.context.getSystemService(Context.TELEPHONY_SERVICE).let {
                (it as? TelephonyManager)?.networkCountryIso?.uppercase(Locale.ROOT)
            }
        } else {
            null
        }
    }
}
