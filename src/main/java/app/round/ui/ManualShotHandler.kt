/*
 * Logs a manually entered shot distance at debug level, then hands it unchanged to the view
 * model's addShotManual.
 */
package app.round.ui

import com.calvoto.fyardage.viewmodel.GameViewModel
import timber.log.Timber

private class ManualShotHandler(
    private val gameViewModel: GameViewModel,
) : Function1<Int, Unit> {
    override fun invoke(shotDistance: Int) {
        Timber.d("onShot $shotDistance")
        gameViewModel.addShotManual(shotDistance)
    }
}
