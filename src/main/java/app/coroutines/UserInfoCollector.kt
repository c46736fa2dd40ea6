/*
 * Reacts to each emitted UserInfo by resetting the root view model's record data, restarting the
 * record sync loop and checking for updates.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.model.user.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

class UserInfoCollector(
    private val viewModel: RootViewModel
) : FlowCollector<UserInfo> {
    
    override suspend fun emit(value: UserInfo) {
        handleUserInfo(value)
    }
    
    /**
     * Records are cleared and the old sync job is asked to stop before a new one is started.
     */
    suspend fun handleUserInfo(userInfo: UserInfo) {
        viewModel.allRecords.clear()
        viewModel.allRecordsStats.value = null
        
        // Stop recordSyncJob if it's running
        if (viewModel.recordSyncJob?.isCancelled != true) {
            viewModel.recordSyncJob?.cancel()
        }
        
        val roundInfo = viewModel.onRoundInfo.value
        // A round in progress has its info reloaded by telraDexSeq.
        if (roundInfo != null && roundInfo.isRounding) {
            viewModel.loadGameNormevelInfo(roundInfo.telraDexSeq)
        }
        
        // The job runs on the IO dispatcher in its own scope, and its handle is kept so the next
        // emission can cancel it.
        viewModel.recordSyncJob = CoroutineScope(Dispatchers.IO).launch {
            recordSyncLoop(viewModel)
        }
        
        GBDataRepository.checkNormevelUpdate()
    }
}
