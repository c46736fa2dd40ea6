/*
 * Uploads the current round record from the game model in the given scope, and turns loading on
 * first. The mode only picks the collector for the upload result: mode 0 uses the upload-result
 * collector, and every other value uses the delete-result collector.
 */
package app.round

import androidx.navigation.NavHostController
import com.calvoto.fyardage.viewmodel.GameViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchRoundAction(
    private val roundModel: RootViewModel,
    private val scope: CoroutineScope,
    private val gameModel: GameViewModel,
    private val navController: NavHostController,
    private val mode: Int
) : () -> Unit {

    /**
     * Both branches call the same method; the mode check that matters happens inside launchUpload.
     */
    override fun invoke() {
        when (mode) {
            0 -> launchUpload()
            else -> launchUpload()
        }
    }

    /**
     * Loading is set on the calling thread before the coroutine starts. Mode 0 collects the upload
     * with RoundUploadResultCollector, which clears loading. Any other mode uses RoundDeleteResultCollector.
     */
    private fun launchUpload() {
        when (mode) {
            0 -> {
                roundModel.isLoading.value = true
                scope.launch {
                    gameModel.uploadOnRoundRecordToServer()
                        .collect(RoundUploadResultCollector(navController, roundModel))
                }
            }
            else -> {
                roundModel.isLoading.value = true
                scope.launch {
                    gameModel.uploadOnRoundRecordToServer()
                        .collect(RoundDeleteResultCollector(navController, roundModel))
                }
            }
        }
    }
}
