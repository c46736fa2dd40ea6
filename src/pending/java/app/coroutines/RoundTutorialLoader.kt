package app.coroutines

import com.calvoto.fyardage.support.datastore.getUserPreferences
import com.calvoto.fyardage.viewmodel.GameViewModel
import kotlinx.coroutines.flow.first

suspend fun roundTutorialLoader(viewModel: GameViewModel) {
    // Reads one snapshot only. Later preference changes are not reflected here.
    viewModel.isRoundTutorialShowed.value =
        getUserPreferences(viewModel.context).data.first().isRoundTutorialShowed
}
