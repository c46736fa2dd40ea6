/*
 * Observes the value that RootStateProvider reads from the root view model, drops repeats and
 * nulls, and forwards the rest to a RoundEventCollector. It suspends for as long as snapshotFlow
 * keeps watching.
 */
package app.round.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.navigation.NavHostController
import app.flows.lambda.RootStateProvider
import app.ui.text.RoundEventCollector
import com.calvoto.fyardage.ui.screen.main.game.round.HoleScreenType
import com.calvoto.fyardage.viewmodel.GameViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

/**
 * Repeats are dropped before nulls, so the sequence A, null, A reaches the collector as A and then
 * A.
 */
suspend fun roundStatusCollector(
    rootViewModel: RootViewModel,
    gameViewModel: GameViewModel,
    screenType: HoleScreenType,
    navController: NavHostController,
    state: MutableState<Boolean>,
) {
    // 상태 스냅샷과 수집
    snapshotFlow(RootStateProvider(rootViewModel, 1))
        .distinctUntilChanged()
        .filterNotNull()
        .collect(RoundEventCollector(rootViewModel, gameViewModel, screenType, navController, state, 1))
}
