/*
 * Fills the available space, inset by the given paddings, and lists the clubs in a lazy column.
 * The box is always drawn, even when the list is not.
 */
package app.telradex.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.valtatix.dorravel.serverlib.model.golfclubrequest.ClubInfo

@Composable
fun ClubListContent(
    paddings: PaddingValues,
    clubs: List<ClubInfo>?,
    filter: Regex?,
    units: UserPreferences.Unit,
    distance: Double,
    onSelect: (ClubInfo) -> Unit
) {
    Box(modifier = Modifier.fillMaxSize().padding(paddings)) {
        // A null list shows an empty box with no column, while an empty list creates a column with
        // no items.
        if (clubs != null) {
            LazyColumn {
                ClubItemsBuilder(clubs, filter, units, distance, onSelect)
            }
        }
    }
}
