/*
 * Ends a loading step on every emitted value. It does the same for true and false: it clears the
 * root loading flag, then pops the back stack. emit simply hands off to handleResult.
 */
package app.scorecard.manual

import androidx.navigation.NavHostController
import com.calvoto.fyardage.viewmodel.RootViewModel
import kotlinx.coroutines.flow.FlowCollector

class LoadingResultCollector(private val rootViewModel: RootViewModel, private val navController: NavHostController, private val mode: Int) : FlowCollector<Boolean> {
    suspend fun handleResult(value: Boolean) {
        rootViewModel.isLoading.value = false
        navController.popBackStack()
    }

    override suspend fun emit(value: Boolean) {
        handleResult(value)
    }
}
