/*
 * Draws one page of a hole map pager by passing the page's hole info and the current values of
 * several shared states to RoundRalneDexView. Its callbacks are wrapped so that each one also
 * updates those states. A shot-number tap stores zoom and pan values and marks the view as
 * selected. A hole change or swipe clears that selection, and a swipe also resets the scroll
 * state. Because the state values are read during composition, any change to them recomposes the
 * page.
 */
package app.ralnedex

import android.content.Context
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.component.RoundRalneDexView
import com.calvoto.fyardage.viewmodel.GameViewModel

// Content of one page of the hole map pager.
class RoundRalneDexPagerContent(
    val mapType: UserPreferences.MapType,
    val mapVisibleState: MutableState<Boolean>,
    val holeInfos: List<GameViewModel.RoundHoleInfo>,
    val holeList: SnapshotStateList<Int>,
    val nestedScrollConnection: NestedScrollConnection,
    val selectedState: MutableState<Boolean>,
    val onHoleChanged: Function2<Any?, Any?, Unit>,
    val changeFlags: Int,
    val zoomState: MutableState<Any?>,
    val panState: MutableState<Any?>,
    val onSwipe: Function3<Any?, Any?, Any?, Unit>,
    val scrollState: MutableState<Any?>,
    parentChangeFlags: Int,
    val holeIndexState: MutableState<Int>,
    val flagState: MutableState<Boolean>,
    val unitState: MutableState<UserPreferences.Unit>,
    val context: Context
) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        // Each handler is remembered with the states it touches as keys, so it keeps the same
        // identity across recompositions and is rebuilt only when a key changes; the selection is
        // cleared before the caller's callback runs, so that callback already sees it as false.
        val holeChangedHandler: Function2<Any?, Any?, Unit> = remember(selectedState, onHoleChanged) {
            { first, second ->
                selectedState.value = false
                onHoleChanged(first, second)
            }
        }
        // The first argument goes to zoomState and the second to panState before selection is
        // turned on, so anything that reacts to selection finds both values already stored.
        val shotNumberTapHandler: Function2<Any?, Any?, Unit> = remember(selectedState, zoomState, panState) {
            { first, second ->
                zoomState.value = first
                panState.value = second
                selectedState.value = true
            }
        }
        // Nulling scrollState discards the list snapshot stored by onMapLoaded until the next map
        // load fills it again.
        val swipeHandler: Function3<Any?, Any?, Any?, Unit> = remember(selectedState, onSwipe, scrollState) {
            { first, second, third ->
                selectedState.value = false
                scrollState.value = null
                onSwipe(first, second, third)
            }
        }
        // Setting -1 marks that no hole record is open, since holeIndexState.value is passed to
        // the view as the current hole index.
        val dismissHoleRecordHandler: Function0<Unit> = remember(holeIndexState) {
            { holeIndexState.value = -1 }
        }
        val dismissFlagEditHandler: Function0<Unit> = remember(flagState) {
            { flagState.value = false }
        }
        // holeInfos[page] throws if the pager has more pages than holeInfos has entries;
        // onMapLoaded copies holeList into scrollState as a plain list, so later edits to holeList
        // do not change the stored value.
        RoundRalneDexView(
            holeNum = page,
            isUnit = unitState.value,
            mapType = mapType,
            useFixedZoom = UserPreferences.UseSlope.On,
            isTourMoving = false,
            isFlag = flagState.value,
            isFlagEdit = false,
            isMapMovable = mapVisibleState,
            isTitle = false,
            isUserTracking = true,
            isInsideMap = selectedState.value,
            modifier = null,
            holeInfo = holeInfos[page],
            holeList = holeList,
            nestedScrollConnection = nestedScrollConnection,
            holeIndex = holeIndexState.value,
            onHoleChanged = holeChangedHandler,
            onShotNumberTap = shotNumberTapHandler,
            onSwipe = swipeHandler,
            onDismissHoleRecord = dismissHoleRecordHandler,
            zoomRequest = {},
            onMapLoaded = { scrollState.value = holeList.toList() },
            onDismissFlagEdit = dismissFlagEditHandler
        )
    }
}
