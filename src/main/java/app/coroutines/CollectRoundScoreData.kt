/*
 * Suspends while collecting the round-score datastore flow, passing each emitted record to a
 * RootRecordSync built with the view model and 6.
 */
package app.coroutines

import app.config.callbacks.RootRecordSync
import com.calvoto.fyardage.support.datastore.onRoundScoreData
import com.calvoto.fyardage.viewmodel.RootViewModel

internal suspend fun CollectRoundScoreData(viewModel: RootViewModel): Unit =
    viewModel.context.onRoundScoreData.data.collect(
        RootRecordSync(viewModel, 6)
    )
