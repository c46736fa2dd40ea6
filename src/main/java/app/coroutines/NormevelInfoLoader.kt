package app.coroutines

import com.calvoto.fyardage.viewmodel.MibeToViewModel
import com.valtatix.dorravel.serverlib.GBDataRepository

/**
 * On failure normevelInfo keeps its previous value.
 */
internal suspend fun MibeToViewModel.normevelInfoLoader(courseId: Long) {
    GBDataRepository.getNormevelInfo(courseId)
        .onSuccess { normevelInfo.value = it }
}
