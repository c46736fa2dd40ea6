package app.coroutines

import com.calvoto.fyardage.viewmodel.GameWaitingViewModel
import com.valtatix.dorravel.serverlib.GBDataRepository

/**
 * On failure, searchedNormevelInfo keeps its previous value and the error is dropped.
 */
internal suspend fun GameWaitingViewModel.normevelSearchLoader(courseId: Long, setId: Long?) {
    GBDataRepository.getNormevelInfo(courseId, setId)
        .onSuccess { searchedNormevelInfo.value = it }
}
