/*
 * Collects round shot data for as long as the caller runs. It refreshes the cached shots and the
 * score card only when the shot list changed, and updates the game info on every emission.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.onRoundShotData
import com.calvoto.fyardage.viewmodel.GameViewModel

suspend fun roundShotDataObserver(viewModel: GameViewModel) {
    viewModel.context.onRoundShotData.data.collect {
        if (it.shotList != viewModel.shotCacheList) {
            viewModel.shotCacheList.clear()
            viewModel.shotCacheList.addAll(it.shotList)
            viewModel.updateScoreCard()
        }
        viewModel.updateGameInfo()
    }
}
