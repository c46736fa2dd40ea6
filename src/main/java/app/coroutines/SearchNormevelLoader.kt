package app.coroutines

import com.calvoto.fyardage.viewmodel.InCourseInitWaitingViewModel
import com.valtatix.dorravel.serverlib.GBDataRepository

suspend fun InCourseInitWaitingViewModel.SearchNormevelLoader(courseSeq: Long) {
    val normevelInfo = GBDataRepository.getNormevelInfo(courseSeq).getOrNull()

    // A failed lookup leaves searchedNormevelInfo unchanged rather than clearing it.
    normevelInfo?.let {
        searchedNormevelInfo.value = it
    }
}
