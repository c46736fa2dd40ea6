/*
 * Reacts to score-file download statuses from a watch. On Success it sets the view model's
 * scorecard-exists value to false and sets the shared downloaded ref to true. Every other status
 * is ignored.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.ConfigGbWatchViewModel
import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class ScoreFileDownloadCollector(
    private val viewModel: ConfigGbWatchViewModel,
    private val downloaded: Ref.BooleanRef,
) : FlowCollector<GbWatchDevice.ScoreFileDownloadStatus> {
    override suspend fun emit(value: GbWatchDevice.ScoreFileDownloadStatus) {
        when (value) {
            is GbWatchDevice.ScoreFileDownloadStatus.Success -> {
                viewModel.isScorecardExists().value = false
                downloaded.element = true
            }
            else -> {}
        }
    }
}
