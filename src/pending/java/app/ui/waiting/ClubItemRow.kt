/*
 * Draws one tappable club row in the selector sheet, showing its distance and club name. The
 * distance text is grey unless the row is selected. A tap pushes the chosen club into the view
 * model, then hides the sheet in the given scope. It reports dismissal only once hiding has left
 * the sheet invisible.
 */
package app.ui.waiting

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.viewmodel.GameWaitingViewModel
import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.ixvito.geok.round

@Composable
fun ClubItemRow(
    item: GolfCourseItem,
    isSelected: Boolean,
    viewModel: GameWaitingViewModel?,
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismissSheet: () -> Unit
) {
    // Only the distance label uses this colour: white when selected, grey otherwise.
    val itemColor = if (isSelected) Color.White else Color.Gray
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = {
                viewModel?.updatePreferredClub(item.preferredClubId)

                viewModel?.requestNormevelWithBestHole()

                scope.launch { DismissSheetEffect(sheetState) }.invokeOnCompletion {
                    // This runs when the hide job ends for any reason. If the job was cancelled
                    // while the sheet still shows, the caller is not told.
                    if (!sheetState.isVisible) onDismissSheet()
                }
            })
            .padding(horizontal = 24.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null distance prints as "?km". Otherwise the result of round(1) is followed by km.
        Text(
            text = "${item.distance?.round(1) ?: "?"}km",
            style = MaterialTheme.typography.labelSmall.copy(color = itemColor)
        )

        Spacer(Modifier.width(32.dp))

        Text(
            text = item.preferredClubName,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
