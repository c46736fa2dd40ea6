/*
 * Collects the repository's record list with upstream emission on the IO dispatcher and feeds each
 * list to a RootRecordSync collector. If no flow exists, it returns at once.
 */
package app.coroutines

import app.config.callbacks.RootRecordSync
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.GBDataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class RecordListCollect(
    private val viewModel: RootViewModel,
) {
    suspend operator fun invoke() {
        GBDataRepository.recordListFlow?.flowOn(Dispatchers.IO)?.let { recordListFlow ->
            recordListFlow.collect(RootRecordSync(viewModel, 8))
        }
    }
}
