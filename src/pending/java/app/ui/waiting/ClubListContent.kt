/*
 * Adds the nearby club list to a lazy list. Each club becomes one card whose background marks the
 * view model's selected club, and the row inside the card handles taps.
 */
package app.ui.waiting

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.calvoto.fyardage.viewmodel.GameWaitingViewModel
import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem
import kotlinx.coroutines.CoroutineScope

fun LazyListScope.ClubListContent(
    clubs: SnapshotStateList<GolfCourseItem>,
    highlightedColor: Long,
    viewModel: GameWaitingViewModel?,
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismissSheet: () -> Unit
) {
    // No key is given, so items are tracked by their position in the snapshot list. A club counts
    // as selected when it equals selectedClub. A null view model leaves every card unselected.
    items(clubs) { item ->
        val isSelected = item == viewModel?.selectedClub
        // highlightedColor is read as a packed ARGB Long by Color(Long). Unselected cards use the
        // theme surface colour.
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(
                containerColor = if (isSelected) Color(highlightedColor) else MaterialTheme.colorScheme.surface
            )
        ) {
            ClubItemRow(item, isSelected, viewModel, scope, sheetState, onDismissSheet)
        }
    }
}
