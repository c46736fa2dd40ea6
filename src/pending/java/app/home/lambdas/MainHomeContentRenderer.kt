/*
 * Holds every value and callback the main home screen needs and forwards them unchanged to
 * MainHomeUI when render is called. Nothing is computed or transformed. All fields are read-only,
 * so an instance always renders with the same references, though the MutableState holders can
 * still change underneath. pendingState, dialogState and rounds are star-projected, so this class
 * cannot write into them and only passes them through.
 */
package app.home.lambdas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.support.datastore.RoundInfo
import com.calvoto.fyardage.ui.screen.main.home.MainHomeUI
import com.valtatix.dorravel.serverlib.model.game.record.Record
import com.valtatix.dorravel.serverlib.model.user.UserInfo
import com.google.accompanist.permissions.MultiplePermissionsState

class MainHomeContentRenderer(
    private val showAdBanner: Boolean,
    private val title: String,
    private val isOffline: Boolean,
    private val permissions: MultiplePermissionsState,
    private val userInfo: UserInfo,
    private val pendingState: MutableState<*>,
    private val dialogState: MutableState<*>,
    private val record: Record,
    private val roundInfo: RoundInfo,
    private val rounds: List<*>,
    private val onOpenRound: () -> Unit,
    private val onOpenSettings: () -> Unit,
    private val onOpenScoreCard: () -> Unit,
    private val onOpenDeviceManager: () -> Unit,
    private val onOpenRoundDiary: () -> Unit,
    private val onStartRound: () -> Unit,
    private val onOpenProfile: () -> Unit,
    private val onOpenMap: () -> Unit,
    private val onBack: () -> Unit,
) {

    @Composable
    fun render() {
        // Every argument is passed by name, so reordering MainHomeUI's parameters does not break
        // this call, but renaming one or adding a required one does.
        MainHomeUI(
            showAdBanner = showAdBanner,
            title = title,
            isOffline = isOffline,
            permissions = permissions,
            userInfo = userInfo,
            pendingState = pendingState,
            dialogState = dialogState,
            record = record,
            roundInfo = roundInfo,
            rounds = rounds,
            onOpenRound = onOpenRound,
            onOpenSettings = onOpenSettings,
            onOpenScoreCard = onOpenScoreCard,
            onOpenDeviceManager = onOpenDeviceManager,
            onOpenRoundDiary = onOpenRoundDiary,
            onStartRound = onStartRound,
            onOpenProfile = onOpenProfile,
            onOpenMap = onOpenMap,
            onBack = onBack,
        )
    }

}
