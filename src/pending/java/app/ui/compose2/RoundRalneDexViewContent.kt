package app.ui.compose2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.component.RoundRalneDexView
import com.calvoto.fyardage.viewmodel.GameViewModel

/**
 * Every argument goes unchanged to RoundRalneDexView. Many parameters are Any or star-projected, so
 * swapping two of the same type still compiles.
 */
@Composable
fun RoundRalneDexViewContent(
    hole: Int,
    unit: UserPreferences.Unit,
    mapType: UserPreferences.MapType,
    useRaisedCourseLine: UserPreferences.UseSlope,
    isLoading: Boolean,
    isNetworkError: Boolean,
    showCenterPinButton: Boolean,
    mutableState: MutableState<*>,
    isPinAuto: Boolean,
    isMapMovable: Boolean,
    isMapClickable: Boolean,
    lm: MutableState<*>,
    mapStyle: List<*>,
    roundHoleInfo: GameViewModel.RoundHoleInfo,
    mutableDistancePins: SnapshotStateList<*>,
    nestedScrollConnection: NestedScrollConnection,
    holeNumber: Int,
    onRoundMapClick: (Any, Any) -> Unit,
    onRoundMapLongClick: (Any, Any) -> Unit,
    onMapHoleChange: (Any, Any, Any) -> Unit,
    navigateToManual: () -> Unit,
    onMapAction: (Any, Any, Any, Any, Any) -> Unit,
    spot: (Any, Any) -> Unit,
    calculateZoomLevel: (Any) -> Unit,
    onClickRetry: () -> Unit,
    onClickClose: () -> Unit,
) {
    // Arguments are positional and must stay in RoundRalneDexView's parameter order.
    RoundRalneDexView(
        hole,
        unit, mapType, useRaisedCourseLine, isLoading,
        isNetworkError, showCenterPinButton, mutableState, isPinAuto,
        isMapMovable, isMapClickable, lm, mapStyle,
        roundHoleInfo, mutableDistancePins, nestedScrollConnection, holeNumber, onRoundMapClick,
        onRoundMapLongClick, onMapHoleChange, navigateToManual, onMapAction,
        spot, calculateZoomLevel, onClickRetry, onClickClose
    )
}
