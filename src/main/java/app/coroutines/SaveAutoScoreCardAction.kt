package app.coroutines

import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.datastore.onRoundPreferences
import com.calvoto.fyardage.viewmodel.RootViewModel

suspend fun saveAutoScoreCardAction(
    viewModel: RootViewModel,
    flag: UserPreferences.UseAutoScoreCard,
) {
    // Only autoScoreCard changes; copy keeps every other round preference.
    viewModel.context.onRoundPreferences.updateData {
        it.copy(autoScoreCard = flag)
    }
}
