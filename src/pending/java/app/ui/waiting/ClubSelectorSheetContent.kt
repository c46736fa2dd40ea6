/*
 * Builds the club selector sheet body: a header with the title and a close icon, then a scrolling
 * list of nearby clubs that fills the remaining height. Both the close icon and each club row hide
 * the sheet in the caller's scope. They call onDismissSheet only after hiding finishes with the
 * sheet invisible.
 */
package app.ui.waiting

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R
import com.calvoto.fyardage.viewmodel.GameWaitingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ColumnScope.ClubSelectorSheetContent(
    viewModel: GameWaitingViewModel?,
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismissSheet: () -> Unit,
    highlightedColor: Long
) {
    // This inner Column's scope provides the weight used by the list below, so the list fills the
    // height left under the header.
    Column(Modifier, Arrangement.Top) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 16.dp)
        ) {
            // Weight 1 gives the title all the width left after the spacer and icon, which pins
            // the close icon to the end.
            Text(
                text = stringResource(R.string.game_club_selector_title),
                modifier = Modifier.weight(1f)
            )
            Spacer(Modifier.width(16.dp))
            Image(
                painter = painterResource(R.drawable.ic_close_16),
                contentDescription = stringResource(R.string.close),
                modifier = Modifier.clickable(onClick = {
                    scope.launch { HideSheetEffect(sheetState) }.invokeOnCompletion {
                        if (!sheetState.isVisible) onDismissSheet()
                    }
                })
            )
        }
        // With no view model, or a null nearbyClubs, the list is left out and only the header
        // shows.
        viewModel?.nearbyClubs?.let { clubs ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .background(MaterialTheme.colorScheme.background)
                    .padding(16.dp)
            ) {
                // Every row gets the same scope, sheet state and callback, so tapping a club
                // closes this sheet.
                ClubListContent(clubs, highlightedColor, viewModel, scope, sheetState, onDismissSheet)
            }
        }
    }
}
