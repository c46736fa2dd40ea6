package app.animation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.round.ui.NavBuilderAction
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.navigation.GameNav
import com.calvoto.fyardage.viewmodel.GameViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * The result of a course change of the round ([kind] 1: chosen on the game screen). Changed: the
 * game screen starts again on the round's courses, with its start countdown ([state], whether the
 * course was shown, cleared) and hole finding; not changed: the player is told. The loading that
 * the change raised ends either way.
 */
class RoundCourseCollector(
    private val kind: Int,
    private val rootViewModel: RootViewModel,
    private val gameViewModel: GameViewModel,
    private val navController: NavHostController,
    private val state: MutableState<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        rootViewModel.isLoading.value = false
        if (value) {
            gameViewModel.roundStatus.value = GameViewModel.RoundStatus.HoleFinding
            state.value = false
            navController.navigate(GameNav.Start.route, NavBuilderAction.navigateToStart)
        } else {
            App.showToast(R.string.toast_round_change_failed)
        }
    }
}
