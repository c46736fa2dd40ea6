/*
 * Renders a padded, rounded black surface with a lazily built list with one row per country. Row
 * content and row content type are built from the same country list, and the row content also gets
 * the selection callback and the current selection. The caller owns listState, so it can read or
 * move the scroll position from outside.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.ui.screen.main.config.profile.CountryContentType
import com.calvoto.fyardage.ui.screen.main.config.profile.CountryItemContent
import com.calvoto.fyardage.ui.screen.main.config.profile.CountryKeyDefault
import java.util.Locale

@Composable
fun CountryDialogSurface(
    listState: LazyListState,
    countries: List<Locale>,
    onCountrySelected: (Locale) -> Unit,
    selectedCountry: String
) {
    // Padding comes before clip and background, so the 16 dp margin stays outside the rounded
    // black area.
    androidx.compose.material3.Surface(
        modifier = Modifier
            .padding(16.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(Color.Black),
    ) {
        LazyColumn (
            state = listState,
        ) {
            // Row indices run from 0 until countries.size, so the lists given to contentType and
            // itemContent must match this list.
            items(
                countries.size,
                contentType = CountryContentType(CountryKeyDefault, countries),
                itemContent = CountryItemContent(countries, onCountrySelected, selectedCountry),
            )
        }
    }
}
