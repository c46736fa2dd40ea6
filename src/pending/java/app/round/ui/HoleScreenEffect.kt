/*
 * On the game screen, watches the round status and navigates to the result screen once the round
 * is neither running nor paused. Other screen types return at once.
 */
package app.round.ui

import androidx.compose.runtime.snapshotFlow
import androidx.navigation.NavHostController
import com.calvoto.fyardage.ui.screen.main.game.round.HoleScreenType
import com.calvoto.fyardage.viewmodel.GameViewModel
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun HoleScreenEffect(
    type: HoleScreenType,
    viewModel: GameViewModel,
    navController: NavHostController
) {
    if (type == HoleScreenType.GAME) {
        // snapshotFlow re-reads the status whenever the snapshot state changes.
        // distinctUntilChanged drops repeats, so each new status is handled once. collect suspends
        // until the caller's scope is cancelled.
        snapshotFlow { viewModel.uiState.value.roundStatus }
            .distinctUntilChanged()
            .collect { status ->
                when (status) {
                    RoundStatus.Running, RoundStatus.Paused -> {}
                    else -> {
                        navController.navigate(AppScreenType.RESULT.routeNoArgs) {
                            // popUpTo(0) with inclusive clears the whole back stack, and
                            // launchSingleTop avoids stacking a second result screen.
                            popUpTo(0) { inclusive = true }
                            launchSingleTop = true
                        }
                    }
                }
            }
    }
}
