/*
 * Reads the game view model's current round status on each call; a null status is returned as is.
 */
package app.round.ui

import com.calvoto.fyardage.viewmodel.GameViewModel

class RoundStatusGetter(
    private val gameViewModel: GameViewModel,
) : Function0<GameViewModel.RoundStatus?> {
    override fun invoke(): GameViewModel.RoundStatus? {
        return gameViewModel.roundStatus.value
    }
}
