/*
 * Copies each emitted UserPreferences into the root view model's default unit, score, putting and
 * scoring-mode values.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.viewmodel.RootViewModel
import kotlinx.coroutines.flow.FlowCollector

class UserPreferencesCollector(val viewModel: RootViewModel) : FlowCollector<UserPreferences> {
    /**
     * Each emission overwrites all four values, so newer preferences replace older ones.
     */
    override suspend fun emit(value: UserPreferences) {
        viewModel.defaultUnit.value = value.distanceUnit
        viewModel.defaultScore.value = value.defaultScore
        viewModel.defaultPutting.value = value.defaultPutting
        viewModel.defaultScoringMode.value = value.scoringMode
    }
}
