/*
 * Moves the selected pin after a one-second hold. If the map is still in PIN_SELECTION once the
 * wait ends, run switches the shared mode to PIN_MOVING and finds the pin's current on-screen
 * position. It then converts that position back to a map coordinate and, if the point lies in the
 * green, writes it into the right or left pin state of roundHoleInfo. Every input is a shared
 * state read only after the delay, so run uses whatever origin, zoom and selection hold at that
 * moment.
 */
package app.ui.compose2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.support.matrix.CoordinateUtil
import com.calvoto.fyardage.ui.component.MapHandlingMode
import com.calvoto.fyardage.ui.component.convertLocationToViewOffset
import com.calvoto.fyardage.ui.component.convertViewOffsetToMapOffset
import com.calvoto.fyardage.ui.component.toViewOffsetFromOrigin
import com.calvoto.fyardage.viewmodel.GameViewModel
import me.ixvito.geok.LatLng

class PinLocationSyncLambda(
    private val roundHoleInfo: GameViewModel.RoundHoleInfo,
    private val rightPinOffset: Offset?,
    private val leftPinOffset: Offset?,
    private val density: Density,
    private val pinMode: MutableState<MapHandlingMode>,
    private val selectedPinIndex: State<Int?>,
    private val coordinateUtil: CoordinateUtil,
    private val mapOriginState: MutableState<IntOffset>,
    private val mapZoomState: MutableState<Float>
) {
    /**
     * Suspends for 1000 ms first. If the mode has left PIN_SELECTION by then, or the coroutine is
     * cancelled during the wait, nothing changes.
     */
    suspend fun run() {
        kotlinx.coroutines.delay(1000)
        // 선택 상태면 이동 모드로 변경
        if (pinMode.value == MapHandlingMode.PIN_SELECTION) {
            pinMode.value = MapHandlingMode.PIN_MOVING

            // Index 1 selects the right pin, and any other value, null included, selects the left.
            // A stored LatLng is preferred and the given pixel offset is the fallback; if both are
            // null, offset is null.
            val offset = when(selectedPinIndex.value) {
                1 -> {
                    // 오른쪽 핀 선택
                    roundHoleInfo.userRightPinLocation.value?.let { location ->
                        convertLocationToViewOffset(coordinateUtil, mapOriginState, mapZoomState, location)
                    } ?: rightPinOffset?.let { pixelOffset ->
                        toViewOffsetFromOrigin(mapOriginState, mapZoomState, pixelOffset)
                    }
                }
                else -> {
                    // 왼쪽 핀 선택 (기본값)
                    roundHoleInfo.userLeftPinLocation.value?.let { location ->
                        convertLocationToViewOffset(coordinateUtil, mapOriginState, mapZoomState, location)
                    } ?: leftPinOffset?.let { pixelOffset ->
                        toViewOffsetFromOrigin(mapOriginState, mapZoomState, pixelOffset)
                    }
                }
            }
            // The mode stays PIN_MOVING even when no offset is found or the point falls outside
            // the green.
            offset?.let {
                // Shifts the position 32dp up and left on each axis before converting. At density
                // 2.0, center is 64px, so a view offset of (200, 300) becomes (136, 236).
                val center = density.run { (32.dp).toPx() }
                val meterOffset = convertViewOffsetToMapOffset(mapZoomState, mapOriginState, offset + Offset(-center, -center))
                val coordinate = coordinateUtil.offsetToLocation(meterOffset)
                // Points outside the green are dropped, leaving the stored pin location unchanged.
                if(roundHoleInfo.containsInGreen(LatLng(coordinate.latitude, coordinate.longitude))) {
                    // 선택된 핀 위치 좌표 갱신
                    val targetPinLocationState = when (selectedPinIndex.value) {
                        1 -> roundHoleInfo.userRightPinLocation  // right
                        else -> roundHoleInfo.userLeftPinLocation   // left
                    }
                    targetPinLocationState.value = coordinate
                }
            }
        }
    }
}
