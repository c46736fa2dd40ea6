/*
 * Reads the first emitted user preferences value and copies its agreement-dialog flag into the
 * view model's isAgreeDialogShowed state.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.userPreferences
import com.calvoto.fyardage.viewmodel.MainViewModel
import kotlinx.coroutines.flow.first

class AgreeDialogStateLoader(
    private val viewModel: MainViewModel
) {
    suspend fun load() {
        viewModel.isAgreeDialogShowed.value =
            viewModel.context.userPreferences.data.first().isAgreeDialogShowed
    }
}
