/*
 * Reads the user preferences once from the waiting viewmodel's datastore and copies six round
 * settings into the viewmodel's state holders.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.userPreferences
import com.calvoto.fyardage.viewmodel.GameWaitingViewModel
import kotlinx.coroutines.flow.first

class LoadRoundPreferences(
    private val viewModel: GameWaitingViewModel,
) {

    suspend operator fun invoke() {
        // first() takes only the current snapshot, so later preference edits are not copied here.
        val userPreferences =
            viewModel.context.userPreferences.data.first()
        viewModel.roundUnit.value = userPreferences.distanceUnit
        viewModel.roundScoringMode.value = userPreferences.scoringMode
        viewModel.roundSlope.value = userPreferences.useSlope
        viewModel.roundMapType.value = userPreferences.mapType
        viewModel.roundAutoScoreCard.value = userPreferences.useAutoScoreCard
        viewModel.roundIpView.value = userPreferences.useIpView
        // Set last, so anything watching isLoaded sees the round values already filled in.
        viewModel.isLoaded.value = true
    }
}
