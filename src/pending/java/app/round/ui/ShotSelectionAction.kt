/*
 * Handles choosing a shot by hole index and order number. It passes the matching shot, or null, to
 * setSelectedShot, then passes true for showDetailState and false for editingState.
 */
package app.round.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.calvoto.fyardage.ui.screen.main.game.round.setGameUiFlag20
import com.calvoto.fyardage.ui.screen.main.game.round.setGameUiFlag43
import com.calvoto.fyardage.ui.screen.main.game.round.setSelectedShot
import com.valtatix.dorravel.serverlib.cache.RoundShotInfo

internal class ShotSelectionAction(
    private val shots: SnapshotStateList<RoundShotInfo>,
    private val selectedShotState: MutableState<RoundShotInfo?>,
    private val showDetailState: MutableState<Boolean>,
    private val editingState: MutableState<Boolean>,
) : Function2<Int, Int, Unit> {
    override fun invoke(holeIdx: Int, holeShotOrderNo: Int) {
        // Takes the first shot whose hole index and order number both match. Later duplicates are
        // ignored, and when nothing matches the result is null.
        val shot = shots
            .filter { it.roundHoleIdx == holeIdx }
            .find { it.holeShotOrderNo == holeShotOrderNo }
        setSelectedShot(selectedShotState, shot)
        setGameUiFlag20(showDetailState, true)
        setGameUiFlag43(editingState, false)
    }
}
