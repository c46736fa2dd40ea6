/*
 * When invoked on a LazyListScope, adds one item per country, building both content type and row
 * content from the same list and selection callback.
 */
package app.ui.lambda2

import androidx.compose.foundation.lazy.LazyListScope
import com.calvoto.fyardage.ui.screen.main.courses.CountryListContentType
import com.calvoto.fyardage.ui.screen.main.courses.CountryListItem

internal class CountryListItems(
    private val countries: List<Country>,
    private val onSelect: (Int) -> Unit
) : (LazyListScope.() -> Unit) {
    override fun invoke(scope: LazyListScope) {
        // A null key makes each item's position its identity, so reordering countries changes
        // which item is which.
        scope.items(
            count = countries.size,
            key = null,
            contentType = CountryListContentType(countries),
            itemContent = CountryListItem(countries, onSelect)
        )
    }
}
