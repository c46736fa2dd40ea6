/*
 * Suspends while collecting the round-info datastore flow, passing each emitted record to a
 * RootRecordSync built with the view model and 5.
 */
package app.coroutines

import app.config.callbacks.RootRecordSync
import com.calvoto.fyardage.support.datastore.onRoundInfo
import com.calvoto.fyardage.viewmodel.RootViewModel

internal suspend fun CollectRoundInfo(viewModel: RootViewModel): Unit =
    viewModel.context.onRoundInfo.data.collect(
        RootRecordSync(viewModel, 5)
    )
