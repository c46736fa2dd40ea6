package app.coroutines

import com.calvoto.fyardage.support.datastore.onRoundScoreData
import com.calvoto.fyardage.viewmodel.GameViewModel

class RoundScoreObserver(private val viewModel: GameViewModel) {
    suspend fun observe() {
        // This suspends until cancelled; each stored value rebuilds the score card.
        viewModel.context.onRoundScoreData.data.collect {
            viewModel.updateScoreCard()
        }
    }
}
