/*
 * Builds new round preferences from the waiting view model's current round settings.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.RoundPreferences
import com.calvoto.fyardage.viewmodel.GameWaitingViewModel

class RoundPreferencesUpdater(
    private val viewModel: GameWaitingViewModel
) {
    fun update(currentState: RoundPreferences): RoundPreferences {
        // Arguments are positional, so they must follow the order of the RoundPreferences copy
        // parameters; the last one is always set to null.
        return currentState.copy(
            viewModel.roundUnit.value,
            viewModel.roundScoringMode.value,
            viewModel.roundSlope.value,
            viewModel.roundMapType.value,
            viewModel.roundAutoScoreCard.value,
            viewModel.roundIpView.value,
            null
        )
    }
}
