package app.coroutines

import com.calvoto.fyardage.support.datastore.editRoundScoreData
import com.calvoto.fyardage.support.datastore.editRoundShotData
import com.calvoto.fyardage.viewmodel.PritaNixViewModel
import com.valtatix.dorravel.serverlib.model.game.record.Record

/**
 * Updates round related DataStore preferences from a Record.
 * - Copies score data into 'editRoundScoreData'
 * - Copies shot cache data into 'editRoundShotData'
 */
suspend fun RoundEditUpdater(viewModel: PritaNixViewModel, record: Record) {

    // The two stores update in sequence, not atomically; if the first updateData throws, the
    // second never runs.
    viewModel.context.editRoundScoreData.updateData { RoundScoreCopier(record)(it) }
    viewModel.context.editRoundShotData.updateData(RoundShotCacheUpdate(record))
}
