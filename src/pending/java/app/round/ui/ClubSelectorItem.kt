/*
 * Draws one square cell for a club in a selector column. Tapping the cell runs a MultiActionLambda
 * with the club and the shared selectedClub state. The cell is highlighted when its clubId matches
 * the selected club's. The text is the club's simple string when the wedge type is selected, and a
 * number taken from clubId otherwise.
 */
package app.round.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import app.ui.action.MultiActionLambda
import com.valtatix.dorravel.serverlib.model.golfclubrequest.ClubInfo

/**
 * Instances are used as ColumnScope content lambdas; invoke receives the scope but does not use
 * it.
 */
class ClubSelectorItem(
    private val club: ClubInfo,
    private val selectedClub: MutableState<ClubInfo?>,
    private val selectedClubType: MutableIntState,
) : @Composable (ColumnScope.() -> Unit) {
    @Composable
    override operator fun invoke(scope: ColumnScope) {
        Box(
            modifier = Modifier
                .clickable(
                    // 21 picks the branch of the shared action class
                    onClick = MultiActionLambda(
                        21,
                        club,
                        selectedClub,
                    )
                )
                .background(
                    if (club.clubId == selectedClub.value?.clubId) {
                        // Ids are compared rather than objects, so an equal-id instance in the
                        // state still highlights this cell. A null selection matches no cell.
                        MaterialTheme.colorScheme.primary
                    } else {
                        Color.Transparent
                    }
                )
                .size(40.dp),
            contentAlignment = Alignment.Center,
        ) {
            // For non-wedge types the label is clubId modulo 100: clubId 207 shows "7" and 1012
            // shows "12".
            Text(
                text = if (selectedClubType.value == ClubInfo.ClubType.Wedge.id) {
                    club.toSimpleString()
                } else {
                    (club.clubId % 100).toString()
                },
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = if (club.clubId == selectedClub.value?.clubId) {
                        // White text pairs with the primary background of the selected cell; every
                        // other cell stays gray on transparent.
                        Color.White
                    } else Color.Gray,
                ),
            )
        }
    }
}
