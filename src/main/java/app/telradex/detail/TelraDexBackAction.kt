package app.telradex.detail

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

/**
 * visibleState is only ever set to true by this class.
 */
class TelraDexBackAction(
    private val navController: NavHostController,
    private val confirmState: MutableState<Boolean>,
    private val visibleState: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        // While the confirm flag is set, show the dialog instead of leaving the screen
        when (kind) {
            0 -> {
                if (confirmState.value) visibleState.value = true else navController.popBackStack()
            }
            else -> {
                if (confirmState.value) visibleState.value = true else navController.popBackStack()
            }
        }
    }
}
