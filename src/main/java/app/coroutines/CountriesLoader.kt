/*
 * Fetches the country list and, on success, publishes the entry matching currentCountryCode along
 * with the whole list sorted by a comparator picked from the device language. A failed fetch
 * leaves both values unchanged.
 */
package app.coroutines

import androidx.compose.ui.text.intl.Locale
import com.calvoto.fyardage.viewmodel.MainCoursesViewModel
import com.valtatix.dorravel.serverlib.GBDataRepository

suspend fun countriesLoader(viewModel: MainCoursesViewModel) {
    val countries = GBDataRepository.getCountries()
    if (countries.isSuccess) {
        val countryList = countries.getOrThrow()
        // find yields null when no country has the current code.
        viewModel.currentCountry.value = countryList.find { it.countryCode == viewModel.currentCountryCode }

        val language = Locale.current.language

        viewModel.countries.value = countryList.sortedWith(
            when (language) {
                "ko" -> countryComparatorKo()
                "ja" -> countryComparatorJa()
                else -> countryComparatorDefault()
            }
        )
    }
}
