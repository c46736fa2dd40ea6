/*
 * A suspend block that ignores its coroutine scope and calls the view model's getStates with the
 * key only when the key is non-null.
 */
package app.statelist.lambdas

import com.calvoto.fyardage.viewmodel.StateListViewModel
import kotlinx.coroutines.CoroutineScope

class LoadStatesLambda(
    private val stateKey: String?,
    private val viewModel: StateListViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        stateKey?.let(viewModel::getStates)
    }
}
