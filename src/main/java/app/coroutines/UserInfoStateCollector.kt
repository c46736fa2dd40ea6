/*
 * Passes every value that the root view model's user info flow emits to a RootRecordSync
 * collector.
 */
package app.coroutines

import app.config.callbacks.RootRecordSync
import com.calvoto.fyardage.viewmodel.RootViewModel

/**
 * Collects [RootViewModel.userInfoFlow] with a [RootRecordSync] collector.
 */
class UserInfoStateCollector(private val viewModel: RootViewModel) {
    /**
     * Suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend fun collect() {
        viewModel.userInfoFlow.collect(RootRecordSync(viewModel, 2))
    }
}
