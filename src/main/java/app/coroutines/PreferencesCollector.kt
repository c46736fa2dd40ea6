/*
 * Hands every user-preferences snapshot from the data store to a RootRecordSync bound to the root
 * view model.
 */
package app.coroutines

import app.config.callbacks.RootRecordSync
import com.calvoto.fyardage.support.datastore.userPreferences
import com.calvoto.fyardage.viewmodel.RootViewModel

suspend fun preferencesCollector(viewModel: RootViewModel) {
    viewModel.context.userPreferences.data.collect(
        RootRecordSync(viewModel, 3)
    )
}
