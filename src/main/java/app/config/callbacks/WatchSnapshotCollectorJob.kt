/*
 * Watches a ConnectionStateProbe snapshot value and forwards each change to RootViewModel. It
 * suspends for as long as the collection runs. Repeated equal values are dropped by
 * distinctUntilChanged before they reach the collector.
 */
package app.config.callbacks

import androidx.compose.runtime.snapshotFlow

import com.calvoto.fyardage.viewmodel.ConfigGbWatchViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel

import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun collectWatchSnapshots(
    watchViewModel: ConfigGbWatchViewModel,
    rootViewModel: RootViewModel,
) {
    // Case 0 of RootRecordSync stores the inverse of each emitted Boolean in isLoading, so the
    // probe must yield a Boolean.
    val collector = RootRecordSync(rootViewModel, 0)
    snapshotFlow(ConnectionStateProbe(watchViewModel, 0))
        .distinctUntilChanged()
        .collect(collector)
}
