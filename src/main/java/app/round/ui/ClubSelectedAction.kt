/*
 * Reads the club held in the shared state and, if one is set, reports a copy of the shot carrying
 * that club's id and loft, then dismisses. With no club set, nothing happens and the sheet stays
 * open.
 */
package app.round.ui

import androidx.compose.runtime.MutableState
import com.valtatix.dorravel.serverlib.cache.RoundShotInfo
import com.valtatix.dorravel.serverlib.model.golfclubrequest.ClubInfo
import timber.log.Timber

class ClubSelectedAction(
    private val clubState: MutableState<ClubInfo?>,
    private val onClubSelected: (RoundShotInfo) -> Unit,
    private val shotInfo: RoundShotInfo,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        clubState.value?.let { club ->
            Timber.d("selectedClub $club")
            onClubSelected(shotInfo.copy(clubId = club.clubId, loft = club.loft))
            // Dismissal runs only after the callback has received the updated shot.
            onDismiss()
        }
    }
}
