/*
 * Gives the three-letter ISO code of the network's country, or null when the device lacks
 * telephony or no TelephonyManager is returned.
 */
package app.coroutines

import android.telephony.TelephonyManager
import androidx.compose.ui.text.intl.Locale
import com.calvoto.fyardage.viewmodel.MainCoursesViewModel

class CountryCodeProvider(private val viewModel: MainCoursesViewModel) : () -> String? {
    override fun invoke(): String? {
        if (!viewModel.context.packageManager.hasSystemFeature("android.hardware.telephony")) {
            return null
        }
        val service = viewModel.context.getSystemService("phone")
        // Only the upper-cased country part affects the result: a network ISO of "us" becomes
        // "US", and getISO3Country returns "USA".
        return (service as? TelephonyManager)?.networkCountryIso?.let { java.util.Locale(Locale.current.language, it.uppercase(java.util.Locale.ROOT)).getISO3Country() }
    }
}
