package app.coroutines

import com.calvoto.fyardage.support.datastore.onRoundInfo
import com.calvoto.fyardage.viewmodel.GameViewModel

class RoundInfoUpdater(
    private val viewModel: GameViewModel,
    private val value: Int,
) {
    /**
     * DataStore updateData replaces the stored round info with the roundInfoCopier result in one
     * atomic read-modify-write.
     */
    suspend fun update() {
        viewModel.context.onRoundInfo.updateData {
            roundInfoCopier(it, value)
        }
    }
}
