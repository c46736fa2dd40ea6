package app.coroutines

import com.calvoto.fyardage.support.datastore.RoundHealthInfo
import com.calvoto.fyardage.support.datastore.RoundInfo
import com.calvoto.fyardage.support.datastore.RoundPreferences
import com.calvoto.fyardage.viewmodel.GameViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mirrors an on-round store into [GameViewModel]: tag 0 the health info, 1 the round preferences,
 * 2 the round info.
 */
class GameStateCollector(private val viewModel: GameViewModel, private val tag: Int) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (tag) {
            0 -> viewModel.onRoundHealthInfo.value = value as RoundHealthInfo
            1 -> viewModel.onRoundPreferences.value = value as RoundPreferences
            else -> viewModel.onRoundInfo.value = value as RoundInfo
        }
    }
}
