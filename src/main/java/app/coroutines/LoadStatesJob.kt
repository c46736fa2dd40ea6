/*
 * Loads the states for one country code and publishes them to the view model's states value.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.StateListViewModel
import com.valtatix.dorravel.serverlib.GBDataRepository

class LoadStatesJob(
    private val countryCode: String,
    private val viewModel: StateListViewModel
) {
    suspend fun invokeSuspend() {
        val result = GBDataRepository.getStates(countryCode)
        // On failure nothing is written, so states keeps its previous value.
        if (result.isSuccess) {
            viewModel.states.value = result.getOrNull()
        }
    }
}
