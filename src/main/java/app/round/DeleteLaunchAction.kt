/*
 * Deletes the current round in the given scope and navigates home when the delete flow emits. The
 * constructor's argument order fixes the mode: roundModel first gives mode 1, and scope first
 * gives mode 0. Only mode 1 raises the loading flag around the work.
 */
package app.round

import androidx.navigation.NavHostController
import com.calvoto.fyardage.viewmodel.RootViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DeleteLaunchAction private constructor(
    private val mode: Int,
    private val roundModel: RootViewModel,
    private val scope: CoroutineScope,
    private val navController: NavHostController
) : () -> Unit {

    constructor(roundModel: RootViewModel, scope: CoroutineScope, navController: NavHostController) : this(1, roundModel, scope, navController)
    constructor(scope: CoroutineScope, roundModel: RootViewModel, navController: NavHostController) : this(0, roundModel, scope, navController)

    override fun invoke() {
        when (mode) {
            0 -> launchDelete()
            else -> launchDelete()
        }
    }

    private fun launchDelete() {
        when (mode) {
            0 -> {
                scope.launch {
                    roundModel.deleteOnRound()
                        .collect(NavigateHomeCollector(navController, 0))
                }
            }
            else -> {
                // Loading is set before the launch so it shows at once, and it is cleared only
                // after the delete flow finishes collecting.
                roundModel.isLoading.value = true
                scope.launch {
                    roundModel.deleteOnRound()
                        .collect(NavigateHomeCollector(navController, 1))
                    roundModel.isLoading.value = false
                }
            }
        }
    }
}
