/*
 * Shows the name of one club type as a tappable, centered heading in a club selector column.
 * Tapping runs a ClubSelectionAction built from this type, its clubs and the two selection states.
 * Colour and weight both compare this type with selectedClubId.value: the matching heading is
 * drawn white and medium, the rest light gray and normal.
 */
package app.round.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.calvoto.fyardage.R
import com.valtatix.dorravel.serverlib.model.golfclubrequest.ClubInfo

/**
 * selectedClubType may be null. In that case the text falls to "Unknown", and the heading never
 * counts as selected, because null is never equal to the Int held by selectedClubId.
 */
class ClubSelectorLabel(
    private val selectedClubType: Int?,
    private val clubs: List<ClubInfo?>,
    private val selectedClubId: MutableIntState,
    private val selectedClub: MutableState<ClubInfo?>,
) : @Composable (ColumnScope.() -> Unit) {
    @Composable
    override operator fun invoke(scope: ColumnScope) {
        Text(
            text = when (selectedClubType) {
                // The driver is matched by the literal 0 rather than a ClubType id. Because when
                // checks its branches in order, this branch wins if any ClubType id is also 0.
                0 -> stringResource(id = R.string.club_driver)
                ClubInfo.ClubType.Wood.id -> stringResource(id = R.string.club_wood)
                ClubInfo.ClubType.Hybrid.id -> stringResource(id = R.string.club_hybrid)
                ClubInfo.ClubType.Iron.id -> stringResource(id = R.string.club_iron)
                ClubInfo.ClubType.Wedge.id -> stringResource(id = R.string.club_wedge)
                ClubInfo.ClubType.Putter.id -> stringResource(id = R.string.club_putter)
                else -> "Unknown"
            },
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    onClick = ClubSelectionAction(
                        selectedClubType = selectedClubType,
                        clubs = clubs,
                        selectedClubId = selectedClubId,
                        selectedClub = selectedClub,
                    )
                )
                .padding(8.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelMedium.copy(
                color = when {
                    // Colour and weight read selectedClubId.value during composition, so changing
                    // that state redraws the label with the new emphasis.
                    selectedClubType != selectedClubId.value -> Color.LightGray
                    else -> Color.White
                },
                fontWeight = when {
                    selectedClubType != selectedClubId.value -> FontWeight.Normal
                    else -> FontWeight.Medium
                },
            ),
        )
    }
}
