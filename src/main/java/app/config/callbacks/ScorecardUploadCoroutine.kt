/*
 * Runs the view model's scorecard download-and-upload as a suspend step and writes the outcome
 * into shared Compose state as true or false.
 */
package app.config.callbacks

import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.viewmodel.ConfigGbWatchViewModel
import kotlinx.coroutines.CoroutineScope

class ScorecardUploadCoroutine(
    private val viewModel: ConfigGbWatchViewModel,
    private val uploadSuccessState: MutableState<Boolean?>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // This call suspends until the view model returns, so the state changes only after the
        // whole operation ends.
        val result = viewModel.downloadAndUploadScorecard()
        // A missing result counts as a failed upload
        uploadSuccessState.value = result?.isSuccess == true
    }
}
