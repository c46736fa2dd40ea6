/*
 * Feeds every user preferences update to the root view model, and suspends as long as the flow
 * keeps emitting.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.userPreferences
import com.calvoto.fyardage.viewmodel.RootViewModel

suspend fun preferencesObserver(viewModel: RootViewModel) {
    viewModel.context.userPreferences.data.collect(UserPreferencesCollector(viewModel))
}
