/*
 * Collects the onRoundInfo data flow into a GameStateCollector tagged 2, suspending while
 * collection runs.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.onRoundInfo
import com.calvoto.fyardage.viewmodel.GameViewModel

class CollectRoundInfoAction(private val viewModel: GameViewModel) {
    suspend operator fun invoke() {
        viewModel.context.onRoundInfo.data.collect(GameStateCollector(viewModel, 2))
    }
}
