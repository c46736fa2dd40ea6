/*
 * Builds the whole round screen by handing all of its inputs to GameUI in a single call. The
 * inputs fall into three groups. The first is round data and preferences, such as holes, scores,
 * the user and the setting enums. The second is shared mutable state: shotHistory, mapOpenState
 * and overlayState are handed over as the same instances, so anything written through them is seen
 * by the caller that created them. The third is the event callbacks at the end of the list. A
 * change in what GameUI expects must be made in this signature and in the call below together.
 */
package app.round.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.calvoto.fyardage.support.datastore.RoundHealthInfo
import com.calvoto.fyardage.support.datastore.RoundInfo
import com.calvoto.fyardage.support.datastore.RoundPreferences
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.screen.main.game.round.GameUI
import com.calvoto.fyardage.ui.screen.main.game.round.HoleScreenType
import com.calvoto.fyardage.viewmodel.GameViewModel
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import com.valtatix.dorravel.serverlib.model.user.UserInfo

/**
 * Pure pass-through to GameUI. Arguments are passed by position, so their order must match
 * GameUI's parameters exactly. Many callbacks are typed Any?, so swapping two of the same arity
 * still compiles but wires the wrong handler. Nothing is remembered or transformed here, and
 * nullable inputs such as showTutorial, normevelInfo, userInfo and selectedClubIndex reach GameUI
 * unchanged.
 */
@Composable
fun GameUiComposable(
    shotHistory: SnapshotStateList<RoundShotInfo>,
    holeInfoList: List<GameViewModel.RoundHoleInfo>,
    isMapVisible: Boolean,
    showTutorial: Boolean?,
    roundPreferences: RoundPreferences,
    roundInfo: RoundInfo,
    healthInfo: RoundHealthInfo,
    isAutoScoring: Boolean,
    normevelInfo: NormevelInfo?,
    distanceUnit: UserPreferences.Unit,
    slopeSetting: UserPreferences.UseSlope,
    mapType: UserPreferences.MapType,
    autoScoreCardSetting: UserPreferences.UseAutoScoreCard,
    ipViewSetting: UserPreferences.UseIpView,
    clubSuggestSetting: UserPreferences.UseClubSuggest,
    scoringMode: UserPreferences.ScoringMode,
    scoreSetting: UserPreferences.Score,
    currentHole: Int,
    userInfo: UserInfo?,
    scoreList: List<RoundScoreInfo>,
    holeScreenType: HoleScreenType,
    selectedClubIndex: Int?,
    mapOpenState: MutableState<Boolean>,
    overlayState: MutableState<Boolean>,
    clubScores: List<Any?>,
    onScoreChanged: Function1<Any?, Unit>,
    onClubSelected: Function1<Any?, Unit>,
    onMapOpen: Function1<Any?, Unit>,
    onMapClose: Function1<Any?, Unit>,
    onShotSubmitted: Function2<Any?, Any?, Unit>,
    onScoreCardSave: Function0<Unit>,
    onScreenPageChanged: Function0<Unit>,
    onHoleChanged: Function1<Any?, Unit>,
    onSettingsOpen: Function5<Any?, Any?, Any?, Any?, Any?, Unit>,
    onHoleSelected: Function1<Any?, Unit>,
    onNextHole: Function1<Any?, Unit>,
    onPreviousHole: Function0<Unit>,
    onRoundFinish: Function0<Unit>,
    onShotCountChanged: Function0<Unit>,
    onScoreReset: Function0<Unit>,
    onUndoShot: Function0<Unit>,
    onSlopeToggle: Function0<Unit>,
    onBack: Function0<Unit>,
    onShotAdded: Function2<Any?, Any?, Unit>
) {
    // There are 44 arguments, in the same order as the parameter list: positions 1 to 25 carry
    // data and state, and positions 26 to 44 carry the callbacks. Among the callbacks, seven take
    // one Any? argument and nine take none. onShotSubmitted and onShotAdded take two, and
    // onSettingsOpen takes five. When adding or moving a parameter, put it at the same index in
    // both lists and recheck its neighbours of the same shape, because a shift among them is not
    // caught by type checking.
    GameUI(
        shotHistory,
        holeInfoList,
        isMapVisible,
        showTutorial,
        roundPreferences,
        roundInfo,
        healthInfo,
        isAutoScoring,
        normevelInfo,
        distanceUnit,
        slopeSetting,
        mapType,
        autoScoreCardSetting,
        ipViewSetting,
        clubSuggestSetting,
        scoringMode,
        scoreSetting,
        currentHole,
        userInfo,
        scoreList,
        holeScreenType,
        selectedClubIndex,
        mapOpenState,
        overlayState,
        clubScores,
        onScoreChanged,
        onClubSelected,
        onMapOpen,
        onMapClose,
        onShotSubmitted,
        onScoreCardSave,
        onScreenPageChanged,
        onHoleChanged,
        onSettingsOpen,
        onHoleSelected,
        onNextHole,
        onPreviousHole,
        onRoundFinish,
        onShotCountChanged,
        onScoreReset,
        onUndoShot,
        onSlopeToggle,
        onBack,
        onShotAdded
    )
}
