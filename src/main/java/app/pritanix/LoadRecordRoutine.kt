/*
 * Loads a record by sequence number. A null recordSeq does nothing; otherwise the loading flag is
 * raised and each distinct status is passed to LoadRecordCollector.
 */
package app.pritanix

import com.calvoto.fyardage.viewmodel.RootViewModel
import com.calvoto.fyardage.viewmodel.PritaNixViewModel

import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun loadRecordRoutine(recordSeq: Long?, rootViewModel: RootViewModel, roundViewModel: PritaNixViewModel) {
    if (recordSeq != null) {
        rootViewModel.isLoading.value = true
        LoadRecordCollector(roundViewModel, rootViewModel).let { collector ->
            roundViewModel.loadRecord(recordSeq).distinctUntilChanged().collect(collector)
        }
    }
}
