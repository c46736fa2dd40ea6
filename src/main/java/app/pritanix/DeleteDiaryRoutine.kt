/*
 * Suspends while collecting the diary-deletion flow and hands each Boolean result to
 * DeleteDiaryCollector for the toast and the loading reset.
 */
package app.pritanix

import com.calvoto.fyardage.viewmodel.RootViewModel
import com.calvoto.fyardage.viewmodel.PritaNixViewModel


import timber.log.Timber

suspend fun deleteDiaryRoutine(roundViewModel: PritaNixViewModel, rootViewModel: RootViewModel) {
    Timber.Forest.d("onConfirm B")
    roundViewModel.deleteRecordDiary().collect(DeleteDiaryCollector(rootViewModel))
}
