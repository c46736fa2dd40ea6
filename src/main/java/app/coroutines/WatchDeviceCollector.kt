/*
 * For each emitted device set, cancels the jobs started for the previous set and launches one job
 * per GbWatchDevice in the view model's scope. Each job waits for its watch to report GattReady
 * and then collects its course requests. The shared Ref carries the job list from one emission to
 * the next.
 */
package app.coroutines

import androidx.lifecycle.viewModelScope
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.calvoto.golfbuddydevicemanager.service.device.base.ConnectionStatus
import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class WatchDeviceCollector(
    private val watchJobs: Ref.ObjectRef<List<Job>>,
    private val viewModel: RootViewModel,
) : FlowCollector<Set<*>> {
    override suspend fun emit(watches: Set<*>) {
        // Cancelling before relaunching leaves only the jobs for the latest set running.
        watchJobs.element.forEach { job ->
            if (job.isCancelled == false) {
                job.cancel()
            }
        }

        watchJobs.element = watches.filterIsInstance<GbWatchDevice>().map { watch ->
            viewModel.viewModelScope.launch {
                watch.connectionStatusFlow.dropWhile { it !is ConnectionStatus.GattReady }.first()
                watch.courseRequests.collect(CourseRequestCollector(watch))
            }
        }
    }
}
