/*
 * Bottom sheet column content that shows a ClubSelector for one shot. The shot's current club is
 * preselected, and the user's clubs are offered, or null when there is no user. A chosen club goes
 * to ShotInfoUpdateHandler with the context, the club list and index 1. Dismissal goes to
 * SheetActionLambda index 0, which launches SheetHider and calls gameUiLambda20 with false.
 */
package app.round.ui

import android.content.Context

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.calvoto.fyardage.ui.screen.main.game.round.ClubSelector
import com.valtatix.dorravel.serverlib.cache.RoundShotInfo
import com.valtatix.dorravel.serverlib.model.user.UserInfo

import kotlinx.coroutines.CoroutineScope

class ClubSheetContent(
    private val shotInfo: RoundShotInfo,
    private val userInfo: UserInfo?,
    private val context: Context,
    private val clubList: SnapshotStateList<Any>,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val visibleState: MutableState<Boolean>
) : @Composable (ColumnScope.() -> Unit) {
    @Composable
    override fun ColumnScope.invoke() {
        ClubSelector(
            currentShot = shotInfo,
            selectedClubId = shotInfo.clubId,
            userClubs = userInfo?.clubs,
            onClubSelected = ShotInfoUpdateHandler(context, clubList, 1),
            onDismiss = SheetActionLambda(scope, sheetState, visibleState, 0)
        )
    }
}
