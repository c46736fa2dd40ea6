/*
 * Wraps one device action in a no-argument callback: invoking it sets the loading flag, then
 * launches a coroutine that runs scorecard upload, firmware update or reset through the view model
 * and writes the outcome into resultState. actionIndex 0 and 1 are explicit, and any other value
 * resets.
 */
package app.config.callbacks

import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.viewmodel.ConfigGbWatchViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ConfigGbWatchActionLambda(
    private val scope: CoroutineScope, // 코루틴 스코프
    private val loadingState: MutableState<Boolean>, // 로딩 상태
    private val viewModel: ConfigGbWatchViewModel,
    private val resultState: MutableState<Boolean?>, // 결과 상태
    private val actionIndex: Int
) : () -> Unit {

    override fun invoke() {
        performAction()
    }
    
    private fun performAction() {
        when (actionIndex) {
            0 -> {
                loadingState.value = true
                scope.launch {
                    // The launched coroutine's own scope is passed to ScorecardUploadCoroutine
                    // together with resultState.
                    ScorecardUploadCoroutine(viewModel, resultState)(this)
                }
            }
            1 -> {
                loadingState.value = true
                scope.launch {
                    val result = viewModel.updateFirmware()

                    // A null Result and a failed Result both end as false. isSuccess and isFailure
                    // exclude each other, so getOrThrow cannot throw here, and a successful
                    // Result.success(false) still yields false.
                    if (result != null) {
                        if (result.isSuccess) {
                            resultState.value = result.getOrThrow()
                        }

                        if (result.isFailure) {
                            resultState.value = false
                        }
                    } else {
                        resultState.value = false
                    }
                }
            }
            else -> {
                loadingState.value = true
                scope.launch {
                    val result = viewModel.resetDevice()

                    if (result != null) {
                        if (result.isSuccess) {
                            // deleteDevice runs only after a successful reset, and before true is
                            // published.
                            viewModel.deleteDevice()
                            resultState.value = true
                        }

                        if (result.isFailure) {
                            resultState.value = false
                        }
                    } else {
                        resultState.value = false
                    }
                }
            }
        }
    }
}
