/*
 * Picks a club for the given club type and writes both the chosen tab index and the chosen club
 * into shared Compose state. It is a function object, so it can be handed over as a click
 * callback.
 */
package app.round.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.valtatix.dorravel.serverlib.model.golfclubrequest.ClubInfo

class ClubSelectionAction(
    private val clubType: Int?,
    private val clubs: List<ClubInfo>,
    private val selectedIndex: MutableIntState,
    private val selectedClub: MutableState<ClubInfo?>
) : () -> Unit {
    override fun invoke() {
        // A null clubType sets index 0, but it still falls to the else branch below rather than
        // the 0 branch.
        selectedIndex.intValue = clubType ?: 0
        // Type 0 and the putter map to fixed club ids; other types take the lowest club id of that type.
        when (clubType) {
            0 -> {
                // If no club carries this id, selectedClub keeps whatever value it held before.
                clubs.find { it.clubId == 101 }?.let { selectedClub.value = it }
            }
            ClubInfo.ClubType.Putter.id -> {
                clubs.find { it.clubId == 501 }?.let { selectedClub.value = it }
            }
            else -> {
                // For example, clubs of this type with ids 305 and 302 select 302. If none match,
                // the state is left unchanged.
                clubs.filter { it.clubType == clubType }
                    .minByOrNull { it.clubId }
                    ?.let { selectedClub.value = it }
            }
        }
    }
}
