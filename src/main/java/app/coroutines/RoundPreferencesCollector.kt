/*
 * Hands every round-preferences snapshot from the data store to a RootRecordSync bound to the root
 * view model.
 */
package app.coroutines

import app.config.callbacks.RootRecordSync
import com.calvoto.fyardage.support.datastore.onRoundPreferences
import com.calvoto.fyardage.viewmodel.RootViewModel

suspend fun roundPreferencesCollector(viewModel: RootViewModel) {
    viewModel.context.onRoundPreferences.data.collect(
        RootRecordSync(viewModel, 4)
    )
}
