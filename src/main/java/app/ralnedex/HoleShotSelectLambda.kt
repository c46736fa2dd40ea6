package app.ralnedex

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.valtatix.dorravel.serverlib.cache.RoundShotInfo

/**
 * Shot selection handler of the round hole map tab sheet:
 * Selects the shot matching the hole index and shot order number, sets mapVisible and closes the sheet.
 */
internal class HoleShotSelectLambda(
    private val shots: SnapshotStateList<RoundShotInfo>,
    private val selectedShot: MutableState<RoundShotInfo?>,
    private val mapVisible: MutableState<Boolean>,
    private val sheetOpen: MutableState<Boolean>,
) : Function2<Int, Int, Unit> {
    override fun invoke(holeIdx: Int, orderNo: Int) {
        // Shots are filtered by hole first, so order numbers only need to be unique within a hole.
        val filtered = shots.filter { it.roundHoleIdx == holeIdx }
        // With no match this sets null, yet the map is still shown and the sheet closed.
        selectedShot.value = filtered.firstOrNull { it.holeShotOrderNo == orderNo }
        mapVisible.value = true
        sheetOpen.value = false
    }
}
