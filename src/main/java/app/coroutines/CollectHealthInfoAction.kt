/*
 * Collects the onRoundHealthInfo data flow into a GameStateCollector tagged 0, suspending for as
 * long as collection runs.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.onRoundHealthInfo
import com.calvoto.fyardage.viewmodel.GameViewModel

class CollectHealthInfoAction(private val viewModel: GameViewModel) {
    suspend operator fun invoke() {
        viewModel.context.onRoundHealthInfo.data.collect(GameStateCollector(viewModel, 0))
    }
}
