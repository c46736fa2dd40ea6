/*
 * Collects the view model's shot-exception flow with ShotExceptionCollector, but only on the GAME
 * hole screen. The call suspends while collection runs; on any other screen type it returns at
 * once.
 */
package app.round.ui

import com.calvoto.fyardage.ui.screen.main.game.round.HoleScreenType
import com.calvoto.fyardage.viewmodel.GameViewModel

class GameScreenShotExceptionCollection(
    private val holeScreenType: HoleScreenType,
    private val viewModel: GameViewModel
) {
    suspend operator fun invoke() {
        if (holeScreenType == HoleScreenType.GAME) {
            viewModel.shotExceptionFlow.collect(ShotExceptionCollector)
        }
    }
}
