/*
 * Reads the first stored user preferences value once and copies its round tutorial flag into the
 * game view model. Later changes are not tracked.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.userPreferences
import com.calvoto.fyardage.viewmodel.GameViewModel
import kotlinx.coroutines.flow.first

suspend fun roundTutorialLoader(viewModel: GameViewModel) {
    viewModel.isRoundTutorialShowed.value =
        viewModel.context.userPreferences.data.first().isRoundTutorialShowed
}
