/*
 * Marks the course as finished in the view model, then pops one screen off the back stack.
 */
package app.round

import androidx.navigation.NavHostController
import com.calvoto.fyardage.viewmodel.GameViewModel

internal class CourseFinishAction(
    private val viewModel: GameViewModel,
    private val navController: NavHostController,
    private val fallbackNavController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        viewModel.roundStatus.value = GameViewModel.RoundStatus.CourseFinished
        // If the primary controller has nothing to pop, the fallback controller pops instead.
        if (!navController.popBackStack()) {
            fallbackNavController.popBackStack()
        }
    }
}
