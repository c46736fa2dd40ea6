package app.profile

import androidx.compose.foundation.lazy.LazyListState
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun findCountryAndScroll(countries: List<Locale>, scope: CoroutineScope, countryCode: String, listState: LazyListState) {
    // Keep a few rows above the selected country visible; no scroll when it is near the top
    val index = countries.indexOfFirst { it.country == countryCode } - 5
    if (index >= 0) {
        scope.launch {
            listState.scrollToItem(index)
        }
    }
}
