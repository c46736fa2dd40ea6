/*
 * Collects the onRoundPreferences data flow into a GameStateCollector tagged 1, suspending while
 * collection runs.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.onRoundPreferences
import com.calvoto.fyardage.viewmodel.GameViewModel

class CollectRoundPreferencesAction(private val viewModel: GameViewModel) {
    suspend operator fun invoke() {
        viewModel.context.onRoundPreferences.data.collect(GameStateCollector(viewModel, 1))
    }
}
