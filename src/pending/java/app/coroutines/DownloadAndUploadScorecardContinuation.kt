/*
 * Suspends on the view model's downloadAndUploadScorecard call and adds no handling of its own.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.ConfigGbWatchViewModel

class DownloadAndUploadScorecardContinuation(
    private val viewModel: ConfigGbWatchViewModel
) {
    suspend fun invokeSuspend() {
        viewModel.downloadAndUploadScorecard()
    }
}
