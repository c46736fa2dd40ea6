package app.ralnedex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.calvoto.fyardage.support.datastore.RoundInfo
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.matrix.AppLocation
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.RoundRalneDexTabSheet
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo
import com.valtatix.dorravel.serverlib.model.user.UserInfo

/**
 * Every argument goes to RoundRalneDexTabSheet by name and unchanged, with no defaults or
 * adaptation added here. A new parameter on RoundRalneDexTabSheet must also be added here before
 * callers can pass it. onPuttingChange takes three Ints, while onScoreChange takes two.
 */
@Composable
fun RoundRalneDexTabSheetContent(
    roundInfo: RoundInfo,
    holeList: List<ScoringHoleKMap>,
    selectedHoles: SnapshotStateList<Int?>,
    userInfo: UserInfo,
    mapType: UserPreferences.MapType,
    scoringMode: UserPreferences.ScoringMode,
    score: UserPreferences.Score,
    holeIndex: Int,
    roundScores: List<RoundScoreInfo>,
    onScoreChange: (Int, Int) -> Unit,
    onPuttingChange: (Int, Int, Int) -> Unit,
    onMapClick: (AppLocation) -> Unit,
    onSheetDismiss: () -> Unit,
    onSheetShow: () -> Unit,
    onFinish: () -> Unit,
) {
    RoundRalneDexTabSheet(
        roundInfo = roundInfo,
        holeList = holeList,
        selectedHoles = selectedHoles,
        userInfo = userInfo,
        mapType = mapType,
        scoringMode = scoringMode,
        score = score,
        holeIndex = holeIndex,
        roundScores = roundScores,
        onScoreChange = onScoreChange,
        onPuttingChange = onPuttingChange,
        onMapClick = onMapClick,
        onSheetDismiss = onSheetDismiss,
        onSheetShow = onSheetShow,
        onFinish = onFinish,
    )
}
