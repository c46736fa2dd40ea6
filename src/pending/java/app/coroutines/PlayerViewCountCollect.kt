/*
 * Watches the current player view count and swaps the viewmodel's back-press handler to match it.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.MibeToViewModel
import timber.log.Timber

class PlayerViewCountCollect(
    private val viewModel: MibeToViewModel,
) {
    suspend operator fun invoke() {
        viewModel.currentPlayerViewCount
            .collect { viewCount ->
                Timber.d("groupViewPager Observe $viewCount")
                // Counts from 1 up to the photo player count plus one step back a player, and
                // anything else runs the normal back action. For example, with 3 photo players a
                // count of 4 steps back and a count of 5 exits.
                viewModel.onBackPressedFunc =
                    if (viewCount > 0 && viewCount <= viewModel.photoPlayerList.size + 1) {
                        { viewModel.updatePlayerPrevious() }
                    } else {
                        { viewModel.backAction() }
                    }
            }
    }
}
