/*
 * Writes the stored round score data back as an unchanged rebuilt copy, then collects the store,
 * ignoring each value.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.editRoundScoreData
import com.calvoto.fyardage.viewmodel.PritaNixViewModel

class RoundScoreSync(private val viewModel: PritaNixViewModel) {
    suspend fun sync() {
        viewModel.context.editRoundScoreData.updateData {
            Round.newBuilder(it)
            .build()
        }

        viewModel.context.editRoundScoreData.data.collect {
        }
    }
}
