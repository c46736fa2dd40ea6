/*
 * Turns raw pointer input on a hole map into one of several editing modes and applies each drag to
 * the matching state. When a finger first goes down, the handler hit-tests, in priority order, the
 * player position, the insert-shot buttons, the shots of this hole, the IP marker and the active
 * pin, and stores the chosen mode in handlingModeState. Later events from the same press are
 * routed by that mode: marker modes write a new map location, and map mode zooms or pans. When
 * every pointer lifts, a short, near-still press counts as a map tap and the mode goes back to
 * MAP_SELECTION.
 */
package app.ui.compose2

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.calvoto.fyardage.support.matrix.AppLocation
import com.calvoto.fyardage.support.matrix.CoordinateUtil
import com.calvoto.fyardage.ui.component.MapHandlingMode
import com.calvoto.fyardage.ui.component.convertLocationToViewOffset
import com.calvoto.fyardage.ui.component.convertViewOffsetToMapOffset
import com.calvoto.fyardage.ui.component.distanceTo
import com.calvoto.fyardage.ui.component.refreshMap
import com.calvoto.fyardage.ui.component.toViewOffsetFromOrigin
import com.calvoto.fyardage.viewmodel.GameViewModel
import com.valtatix.dorravel.serverlib.cache.RoundShotInfo

import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

import me.ixvito.geok.LatLng

import timber.log.Timber

/**
 * Holds no gesture state of its own between presses; every value it reads or writes lives in the
 * Compose states and callbacks passed in, so the owner of those states sees each change as the
 * drag goes on.
 */
class HoleMapGestureHandler(
    private val roundShots: List<RoundShotInfo>,
    private val useCurrentLocation: State<Boolean>,
    private val overrideLocation: State<AppLocation?>?,
    private val roundHoleInfo: GameViewModel.RoundHoleInfo,
    private val onModeReset: () -> Unit,
    private val holeIndex: Int,
    private val coordinateUtil: CoordinateUtil,
    private val mapOffsetState: MutableState<IntOffset>,
    private val mapZoomState: MutableState<Float>,
    private val pinOffsets: MutableState<List<Pair<Offset?, Offset>>>,
    private val onInsertShot: (Int, Int, AppLocation) -> Unit,
    private val currentShotOrder: State<Int>,
    private val onShotOrderChange: (Int, Int) -> Unit,
    private val rightPinOffset: Offset?,
    private val leftPinOffset: Offset?,
    private val showPins: MutableState<Boolean>,
    private val selectedPinIndex: State<Int?>,
    private val pinOverrideFlag: State<Boolean>,
    private val pinsHidden: State<Boolean>,
    private val handlingModeState: MutableState<MapHandlingMode>,
    private val density: Density,
    private val onDragStart: () -> Unit,
    private val onMapTap: () -> Unit,
    private val onShotMoved: (Int, AppLocation) -> Unit,
    private val onShotUpdated: (RoundShotInfo) -> Unit,
    private val mapScale: MutableState<Float>,
    private val baseZoom: MutableState<Float>,
    private val visibleMapRect: MutableState<IntSize>,
    private val mapSizeState: MutableState<Size>,
    private val mapPanOffset: MutableState<Offset>,
    private val mapBoundsState: MutableState<Rect>
) {
    // Loops forever, one pass per press, until the coroutine of the pointer input block is
    // cancelled; awaitFirstDown suspends between gestures.
    suspend fun AwaitPointerEventScope.collect() {
        while (true) {
            val down = awaitFirstDown()
            // Only shots whose roundHoleIdx equals holeIndex can be hit or dragged; shots of other
            // holes in the list are ignored.
            val shotsInHole = this@HoleMapGestureHandler.roundShots.filter { it.roundHoleIdx == holeIndex }
            val downPosition = down.position
            var newMode = MapHandlingMode.MAP_SELECTION
            // When useCurrentLocation is true the player marker comes from overrideLocation, which
            // may itself be null; otherwise it comes from roundHoleInfo.currentLocation.
            fun startUserLocation(): AppLocation? {
                return if (useCurrentLocation.value) this@HoleMapGestureHandler.overrideLocation?.value else roundHoleInfo.currentLocation.value
            }

            val startLocation = startUserLocation()
            val startLocPos = startLocation?.let { toViewOffsetFromOrigin(mapOffsetState, mapZoomState, coordinateUtil.locationToOffset(it)) }
            // dp.toPx works here because AwaitPointerEventScope is a Density; the player marker
            // gets a 32 dp hit radius and wins over every other target.
            if (startLocPos != null && distanceTo(startLocPos, downPosition) < 32.dp.toPx()) {
                newMode = MapHandlingMode.CURRENT_POS_SELECTION
            } else {
                // Only the first Offset of each pair is tested, with a 24 dp radius; a null first
                // value never matches.
                val inserting = pinOffsets.value.indexOfFirst { p -> p.first?.let { distanceTo(it, downPosition) < 24.dp.toPx() } == true }

                if (inserting >= 0) {
                    val insertOffsets = pinOffsets.value.getOrNull(inserting)
                    if (insertOffsets != null) {
                        // The shot is inserted on the press itself, not on release, at the
                        // location under the second Offset of the pair; the order argument is the
                        // pair index plus two, so the first pair passes 2.
                        onInsertShot(holeIndex, inserting + 2, coordinateUtil.offsetToLocation(convertViewOffsetToMapOffset(mapZoomState, mapOffsetState, insertOffsets.second)))
                    }
                    newMode = MapHandlingMode.INSERT_SHOT_BUTTON_SELECTION
                } else if (shotsInHole.lastOrNull { distanceTo(convertLocationToViewOffset(coordinateUtil, mapOffsetState, mapZoomState, AppLocation(it.latitude, it.longitude)), downPosition) < 24.dp.toPx() } != null) {
                    val touchedShot = shotsInHole.last { distanceTo(convertLocationToViewOffset(coordinateUtil, mapOffsetState, mapZoomState, AppLocation(it.latitude, it.longitude)), downPosition) < 24.dp.toPx() }
                    val currentOrderValue = currentShotOrder.value
                    // A first touch on a shot that isn't current only selects it and leaves the
                    // mode as MAP_SELECTION; dragging starts only when the touched shot is already
                    // current.
                    if (currentOrderValue != touchedShot.holeShotOrderNo) {
                        onShotOrderChange(holeIndex, touchedShot.holeShotOrderNo)
                    } else {
                        newMode = MapHandlingMode.SHOT_SELECTION
                    }
                } else if (roundHoleInfo.currentIpLocation.value?.let { distanceTo(convertLocationToViewOffset(coordinateUtil, mapOffsetState, mapZoomState, it), downPosition) < 32.dp.toPx() } == true) {
                    val ip = roundHoleInfo.currentIpLocation.value?.let { loc -> convertLocationToViewOffset(coordinateUtil, mapOffsetState, mapZoomState, loc) }
                    if (ip != null && distanceTo(ip, downPosition) < 32.dp.toPx()) {
                        newMode = MapHandlingMode.IP_SELECTION
                    }
                } else {
                    if (showPins.value) {
                        val selectedPinLocationValue = selectedPinIndex.value
                        val pinOffset = when {
                            // The left pin is tested when selectedPinIndex isn't 1 or the override
                            // flag is set, and it can't be hit while pins are hidden; otherwise
                            // the right pin is tested. Either way a user-set location takes
                            // precedence over the default pin offset.
                            selectedPinLocationValue != 1 || pinOverrideFlag.value -> if (pinsHidden.value) null else roundHoleInfo.userLeftPinLocation.value?.let { convertLocationToViewOffset(coordinateUtil, mapOffsetState, mapZoomState, it) } ?: leftPinOffset?.let { toViewOffsetFromOrigin(mapOffsetState, mapZoomState, it) }
                            else -> roundHoleInfo.userRightPinLocation.value?.let { convertLocationToViewOffset(coordinateUtil, mapOffsetState, mapZoomState, it) } ?: rightPinOffset?.let { toViewOffsetFromOrigin(mapOffsetState, mapZoomState, it) }
                        }
                        if (pinOffset != null && distanceTo(pinOffset, downPosition) < 32.dp.toPx()) {
                            newMode = MapHandlingMode.PIN_SELECTION
                        }
                    }
                }
            }
            Timber.d("==== handlingMode $newMode")
            // Every mode except SHOT_SELECTION triggers onModeReset, so dragging the current shot
            // keeps whatever the reset would clear.
            if (newMode != MapHandlingMode.SHOT_SELECTION) {
                onModeReset()
            }
            handlingModeState.value = newMode

            // The inner loop follows one press and ends on the first event in which no pointer is
            // still pressed.
            var pressedChanged = true
            while (pressedChanged) {
                val event = awaitPointerEvent()
                if (event.changes.any { it.pressed }) {
                    if (handlingModeState.value == MapHandlingMode.PIN_SELECTION) {
                        event.changes.lastOrNull()?.let { change ->
                            if (!down.pressed && change.uptimeMillis - down.uptimeMillis < 1000) {
                                event.changes.forEach { it.consume() }
                            }
                        }
                    }
                    // Compose's centroid can be Offset.Unspecified when no change counts towards
                    // it; such events are only consumed and move nothing.
                    val centroid = event.calculateCentroid()
                    if (centroid == Offset.Unspecified) {
                        event.changes.forEach { it.consume() }
                    } else {
                        when (handlingModeState.value) {
                            MapHandlingMode.PIN_SELECTION -> {
                                // The pin is placed 32 dp left of and above the finger, so the
                                // finger doesn't cover it.
                                val mapOffset = convertViewOffsetToMapOffset(mapZoomState, mapOffsetState, event.calculateCentroid().plus(with(density) { Offset(-32.dp.toPx(), -32.dp.toPx()) }))
                                val newLocation = coordinateUtil.offsetToLocation(mapOffset)
                                // Positions outside the green are skipped, so the pin stays at its
                                // last valid spot while the finger moves beyond the edge.
                                if (roundHoleInfo.containsInGreen(LatLng(newLocation.latitude, newLocation.longitude))) {
                                    val selected = selectedPinIndex.value
                                    val targetState = if (selected != 1 || pinOverrideFlag.value) roundHoleInfo.userLeftPinLocation else roundHoleInfo.userRightPinLocation
                                    targetState.value = newLocation
                                }
                            }
                            MapHandlingMode.CURRENT_POS_SELECTION -> {
                                onDragStart()
                                // The player marker, shot and IP are placed 36 dp above the
                                // finger; the player marker reports its new spot through
                                // onShotMoved and onDragStart is called for every move event.
                                val mapOffset = convertViewOffsetToMapOffset(mapZoomState, mapOffsetState, event.calculateCentroid().plus(with(density) { Offset(0f, -36.dp.toPx()) }))
                                val newLocation = coordinateUtil.offsetToLocation(mapOffset)
                                onShotMoved(holeIndex, newLocation)
                            }
                            MapHandlingMode.SHOT_SELECTION -> {
                                val mapOffset = convertViewOffsetToMapOffset(mapZoomState, mapOffsetState, event.calculateCentroid().plus(with(density) { Offset(0f, -36.dp.toPx()) }))
                                val newLocation = coordinateUtil.offsetToLocation(mapOffset)
                                val impactShot = shotsInHole.firstOrNull { it.holeShotOrderNo == currentShotOrder.value }
                                if (impactShot != null) {
                                    // Altitude falls back to 0.0 when none is found for the course
                                    // id; the updated copy is handed to onShotUpdated, and the
                                    // shot in shotsInHole is not changed.
                                    val altitude = newLocation.getAltitude(roundHoleInfo.ccId)?.toDouble() ?: 0.0
                                    val updated = impactShot.copy(latitude = newLocation.latitude, longitude = newLocation.longitude, altitude = altitude)
                                    onShotUpdated(updated)
                                }
                            }
                            MapHandlingMode.IP_SELECTION -> {
                                onDragStart()
                                val mapOffset = convertViewOffsetToMapOffset(mapZoomState, mapOffsetState, event.calculateCentroid().plus(with(density) { Offset(0f, -36.dp.toPx()) }))
                                val newLocation = coordinateUtil.offsetToLocation(mapOffset)
                                // IP moves are kept only inside the hole perimeter; outside
                                // positions are ignored.
                                if (roundHoleInfo.containsInPerimeter(LatLng(newLocation.latitude, newLocation.longitude))) {
                                    roundHoleInfo.currentIpLocation.value = newLocation
                                }
                            }
                            MapHandlingMode.MAP_SELECTION -> {
                                // In green view the map neither zooms nor pans; events are only
                                // consumed.
                                if (!roundHoleInfo.useGreenView.value) {
                                    val centroidSize = event.calculateCentroidSize()
                                    // A nonzero centroid size means more than one pointer, so it
                                    // is treated as a pinch; a single finger has size zero and
                                    // pans.
                                    if (centroidSize > 0f) {
                                        // The zoom factor scales mapScale within 1 to 3, and
                                        // mapZoomState is that scale times baseZoom; for example
                                        // 2.5 × 1.5 = 3.75 clamps to 3, and with baseZoom 2 the
                                        // zoom becomes 6.
                                        mapScale.value = (mapScale.value * event.calculateZoom()).coerceIn(1f, 3f)
                                        mapZoomState.value = mapScale.value * baseZoom.value
                                        refreshMap(visibleMapRect, mapZoomState, mapSizeState, mapPanOffset, mapOffsetState)
                                        event.changes.forEach { it.consume() }
                                    } else {
                                        // The pan is divided by the zoom so that the map follows
                                        // the finger at any zoom, and the result is then pulled
                                        // back inside mapBoundsState. For example, with
                                        // bounds.left 0, halfWidth 200 and panCenter.x 150,
                                        // overLeft is −50 and x becomes 200, putting the left view
                                        // edge on the bound.
                                        val panCenter = mapPanOffset.value - event.calculatePan() / mapZoomState.value
                                        val halfWidth = mapSizeState.value.width / 2f
                                        val halfHeight = mapSizeState.value.height / 2f
                                        val bounds = mapBoundsState.value
                                        val overLeft = (panCenter.x - halfWidth - bounds.left).coerceAtMost(0f)
                                        val overTop = (panCenter.y - halfHeight - bounds.top).coerceAtMost(0f)
                                        val overRight = (panCenter.x + halfWidth - bounds.right).coerceAtLeast(0f)
                                        val overBottom = (panCenter.y + halfHeight - bounds.bottom).coerceAtLeast(0f)
                                        mapPanOffset.value = panCenter - Offset(overLeft + overRight, overTop + overBottom)
                                        refreshMap(visibleMapRect, mapZoomState, mapSizeState, mapPanOffset, mapOffsetState)
                                        // Horizontal overscroll leaves the event unconsumed for the enclosing container
                                        if (overLeft != 0f || overRight != 0f) {
                                            // continue skips the consume below, so the loop goes
                                            // on to the next event with this one still unconsumed.
                                            continue
                                        }
                                    }
                                } else {
                                    event.changes.forEach { it.consume() }
                                }
                            }
                            else -> {
                            }
                        }
                        // Consumes every handled event, so the enclosing container receives only
                        // the horizontal overscroll events that skip this line.
                        event.changes.forEach { it.consume() }
                    }
                } else {
                    // Tap detection runs only in map mode: the last change must be a release less
                    // than 1000 ms after the down and less than 10 px from it.
                    if (handlingModeState.value == MapHandlingMode.MAP_SELECTION) {
                        event.changes.lastOrNull()?.let { change ->
                            if (!change.pressed && change.uptimeMillis - down.uptimeMillis < 1000) {
                                val dist = distanceTo(down.position, change.position)
                                if (dist < 10f) {
                                    onMapTap()
                                    event.changes.forEach { it.consume() }
                                }
                            }
                        }
                    }
                    pressedChanged = false
                }
            }
            // Resets the mode after each press, so the next down starts from map mode even if no
            // hit-test matches.
            handlingModeState.value = MapHandlingMode.MAP_SELECTION
        }
    }
}
