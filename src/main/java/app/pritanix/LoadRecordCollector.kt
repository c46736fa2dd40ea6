/*
 * Reacts to each load status of a round record. A success with no hole info, a disk-space shortage
 * and a download failure each show their own toast, and every status then clears the root loading
 * flag raised by loadRecordRoutine.
 */
package app.pritanix

import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.calvoto.fyardage.viewmodel.PritaNixViewModel

import kotlinx.coroutines.flow.FlowCollector

class LoadRecordCollector(
    private val roundViewModel: PritaNixViewModel,
    private val rootViewModel: RootViewModel
) : FlowCollector<PritaNixViewModel.LoadRecordStatus> {

    override suspend fun emit(value: PritaNixViewModel.LoadRecordStatus) {
        when (value) {
            PritaNixViewModel.LoadRecordStatus.SUCCESS -> {
                // A successful load can still leave roundHoleInfos empty, which is reported as
                // missing round info.
                if (roundViewModel.roundHoleInfos.value.isEmpty()) {
                    App.Companion.showToast(R.string.error_roundinfo_missing)
                }
            }

            PritaNixViewModel.LoadRecordStatus.INSUFFICIENT_DISK_SPACE -> {
                App.Companion.showToast(R.string.error_insufficient_disk_space)
            }

            PritaNixViewModel.LoadRecordStatus.DOWNLOAD_ERROR -> {
                App.Companion.showToast(R.string.error_roundinfo_download)
            }
        }

        rootViewModel.isLoading.value = false
    }
}
