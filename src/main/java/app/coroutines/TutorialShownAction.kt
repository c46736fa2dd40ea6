/*
 * Marks the round tutorial as shown, first in view model state and then in saved user preferences.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.userPreferences
import com.calvoto.fyardage.viewmodel.GameViewModel

suspend fun tutorialShownAction(
    viewModel: GameViewModel,
) {
    viewModel.isRoundTutorialShowed.value = true

    viewModel.context.userPreferences.updateData {
        it.copy(isRoundTutorialShowed = true)
    }
}
