/*
 * Builds the page for one hole of a horizontal pager by feeding RoundRalneDexView the hole's info,
 * the user's clubs and the display settings captured at construction. Preference enums are turned
 * into booleans on each composition. The shared state holders (selected hole, score, current hole
 * index and loading flag) are wrapped into callbacks so the view can write back to them. The pager
 * supplies holeIndex, which picks the hole and is shown as the current index.
 * currentHoleIndexState is passed separately as the latest shot hole.
 */
package app.round.ui

import android.content.Context
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.component.RoundRalneDexView
import com.calvoto.fyardage.viewmodel.GameViewModel
import com.valtatix.dorravel.serverlib.model.user.UserInfo

/**
 * 홀 컨텐츠
 */
private class HorizontalPagerHoleContent(
    private val distanceUnit: UserPreferences.Unit,
    private val mapType: UserPreferences.MapType,
    private val slopeSetting: UserPreferences.UseSlope,
    private val clubSuggestSetting: UserPreferences.UseClubSuggest,
    private val showOverlay: Boolean,
    private val overlayVisibleState: MutableState<Boolean>,
    private val ipViewSetting: UserPreferences.UseIpView,
    private val pagerState: MutableState<Boolean>,
    private val userInfo: UserInfo?,
    private val holeInfoList: List<GameViewModel.RoundHoleInfo>,
    private val shotHistory: SnapshotStateList<RoundShotInfo>,
    private val nestedScrollConnection: NestedScrollConnection,
    private val onHoleChanged: (Int, Int) -> Unit,
    private val selectedHoleState: MutableState<Int?>,
    private val scoreState: MutableState<HoleScore?>,
    private val currentHoleIndexState: MutableIntState,
    private val onMapTap: (Float, Float, Float, Float, MutableState<Boolean>) -> Unit,
    private val onShotMarked: (Int, MutableState<Boolean>) -> Unit,
    private val onCloseMap: () -> Unit,
    private val isLoadingState: MutableState<Boolean>,
    private val appContext: Context,
) {
    @Composable
    operator fun invoke(
        scope: PagerScope,
        holeIndex: Int,
    ) {
        // Only UseClubSuggest.On enables club suggestions, and every other value turns them off.
        val clubSuggestSetting =
            this.clubSuggestSetting == UserPreferences.UseClubSuggest.On
        // Reading the state during composition subscribes this page, so a change to the loading
        // flag recomposes it.
        val isLoading = isLoadingState.value

        // As with club suggestions, only On counts as enabled.
        val ipViewSetting =
            this.ipViewSetting == UserPreferences.UseIpView.On

        // When userInfo is null the view receives null clubs.
        val currentProfileClubs = userInfo?.clubs
        // holeIndex must lie within holeInfoList, because get throws IndexOutOfBoundsException
        // otherwise.
        val holeInfo = holeInfoList.get(holeIndex)

        // Read during composition, so an index change recomposes the page. It feeds
        // latestShotHoleNo, which is separate from holeIndex.
        val currentHoleIndex = currentHoleIndexState.intValue


        // Keyed on both holders, so the same handler survives recompositions until either holder
        // is replaced.
        val onScoreChange = remember(selectedHoleState, scoreState) {
            HoleShotSelectHandler(selectedHoleState, scoreState)
        }

        val resetShotCount = remember(currentHoleIndexState) { ResetShotNoAction(currentHoleIndexState) }

        // Not remembered, so every recomposition creates a new handler and the view gets a fresh
        // callback instance.
        val handleSetShotCount = ShotInfoUpdateHandler(appContext, shotHistory)

        // Clears the loading flag when the view reports that the map closed. Through the read
        // above, that write recomposes this page.
        val handleMapClose = remember(isLoadingState) { { isLoadingState.value = false } }

        // isAutoScoringMode is fixed to false and isCurrentHole to true for every page, whatever
        // holeIndex is.
        RoundRalneDexView(
            currentHoleIndex = holeIndex,
            distanceUnit = this.distanceUnit,
            mapType = this.mapType,
            slopeSetting = this.slopeSetting,
            clubSuggestSetting = clubSuggestSetting,
            isLoading = isLoading,
            showOverlay = this.showOverlay,
            overlayVisibleState = this.overlayVisibleState,
            ipViewSetting = ipViewSetting,
            isAutoScoringMode = false,
            isCurrentHole = true,
            mapPagerState = this.pagerState,
            userClubs = currentProfileClubs,
            holeInfo = holeInfo,
            shotHistory = this.shotHistory,
            nestedScrollConnection = this.nestedScrollConnection,
            latestShotHoleNo = currentHoleIndex,
            onHoleChanged = this.onHoleChanged,
            onScoreChanged = onScoreChange,
            onHoleShotReady = resetShotCount,
            onShotMarked = this.onShotMarked,
            onShotSet = handleSetShotCount,
            onMapTap = this.onMapTap,
            onCloseMapPopup = this.onCloseMap,
            onHandleMapClose = handleMapClose
        )
    }
}
