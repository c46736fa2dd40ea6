/*
 * Acts only on a collected value of exactly zero: it turns off every hole's green-view flag and
 * passes false for useGreenState through setGameUiFlag35.
 */
package app.round.ui

import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.ui.screen.main.game.round.setGameUiFlag35
import com.calvoto.fyardage.viewmodel.GameViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class GreenViewResetCollector(
    private val useGreenState: MutableState<Boolean>,
    private val holes: List<GameViewModel.RoundHoleInfo>,
) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        if (value == 0f) {
            for (info in holes) {
                info.useGreenView.value = false
                // This call sits inside the loop, so an empty hole list leaves useGreenState
                // untouched.
                setGameUiFlag35(useGreenState, false)
            }
        }
    }
}
