/*
 * Collects the flow from GBDataRepository.getNormevelInfoListFlow into a
 * DownloadedCoursesCollector; when that call returns null, invoke returns at once without
 * collecting.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.MainCoursesViewModel
import com.valtatix.dorravel.serverlib.GBDataRepository

class CollectNormevelInfoListAction(private val viewModel: MainCoursesViewModel) {
    suspend operator fun invoke() {
        GBDataRepository.getNormevelInfoListFlow()?.collect(DownloadedCoursesCollector(viewModel))
    }
}
