package app.coroutines

import com.calvoto.fyardage.viewmodel.MibeToViewModel
import com.valtatix.dorravel.serverlib.GBDataRepository

/**
 * Asks for the short form; on failure normevelInfo keeps its previous value.
 */
internal suspend fun MibeToViewModel.normevelInfoLoader(courseId: Long) {
    GBDataRepository.getNormevelInfo(courseId, isShort = true)
        .onSuccess { normevelInfo.value = it }
}
