/*
 * Mirrors each change of the stored round's current hole index into the game view model, and picks
 * which page the game screen shows.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.onRoundInfo
import com.calvoto.fyardage.viewmodel.GameViewModel
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import timber.log.Timber

class GameRoundInfoObserver(
    private val viewModel: GameViewModel,
) {
    suspend fun run() {
        // Null indexes are dropped and repeats skipped, so the block runs once per real hole
        // change.
        viewModel.context.onRoundInfo.data
            .filter { it.currentHoleIndex != null }
            .distinctUntilChangedBy { it.currentHoleIndex }
            .collect {
                viewModel.currentHoleIndexState.value = it.currentHoleIndex
                Timber.d("******* it.currentHoleIndex ${it.currentHoleIndex}")
                // The first index sets the page, for example to 3; a later change, for example to
                // 4, resets it to 0 unless keepGameScreenPageIndex is set.
                if (viewModel.gameScreenPageIndex.value == null) {
                    viewModel.gameScreenPageIndex.value = it.currentHoleIndex
                } else if (!viewModel.keepGameScreenPageIndex) {
                    viewModel.gameScreenPageIndex.value = 0
                }
            }
    }
}
