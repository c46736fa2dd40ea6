/*
 * Runs the background record sync for the root view model. After one second it resets the sync
 * state and restarts the record list collector. It then wakes each minute and, once the last
 * successful fetch is over three minutes old, hands unsynced records to
 * App.addBackgroundSyncRecord and refetches the record list.
 */
package app.coroutines

import androidx.lifecycle.viewModelScope
import com.calvoto.fyardage.App
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.GBDataRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

internal suspend fun CoroutineScope.recordSyncLoop(rootViewModel: RootViewModel) {
    delay(1000L)

    // Long.MIN_VALUE makes the first pass sync at once, because adding 180000 still leaves a
    // negative number below the current time.
    rootViewModel.recordSyncTime.value = Long.MIN_VALUE
    rootViewModel.recordSyncEnabled = true
    // Cancels any earlier collector so that only one RecordListCollect runs.
    if (rootViewModel.recordListCollectJob?.isCancelled == false) rootViewModel.recordListCollectJob?.cancel()
    rootViewModel.recordListCollectJob = rootViewModel.viewModelScope.launch { RecordListCollect(rootViewModel)() }

    // Checks once a minute; syncs when the last sync is more than 3 minutes old
    while (isActive) {
        if (rootViewModel.recordSyncEnabled && rootViewModel.recordSyncTime.value + 180000 < System.currentTimeMillis()) {
            Timber.d("###### SCServer.getRecords()")
            val noSyncedRecords = GBDataRepository.getNoSyncedRecordList()
            noSyncedRecords?.forEach {
                Timber.d("NoSyncedRecord SEQ ${it.roundSeq}")
                App.addBackgroundSyncRecord(it)
            }
            GBDataRepository.getRecordList()
                .onSuccess {
                    Timber.d("###### getRecordList onSuccess ${it.size}")
                    // Only a successful fetch stamps the time, so after a failure the next
                    // minute's pass retries.
                    rootViewModel.recordSyncTime.value = System.currentTimeMillis()
                    if (it.isEmpty()) rootViewModel.isRecordLoading.value = false
                }
                .onFailure {
                    Timber.d("###### getRecordList onFailure ${it.stackTraceToString()}")
                }
        }
        delay(60000L)
    }
}
