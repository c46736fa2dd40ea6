/*
 * Sends the given ShotException into the game view model's shotExceptionFlow.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.GameViewModel
import com.calvoto.fyardage.viewmodel.ShotException

suspend fun shotExceptionEmitter(viewModel: GameViewModel, shotException: ShotException) {
    viewModel.shotExceptionFlow.emit(shotException)
}
