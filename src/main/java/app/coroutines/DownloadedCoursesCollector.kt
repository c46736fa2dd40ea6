package app.coroutines

import com.calvoto.fyardage.viewmodel.MainCoursesViewModel
import com.calvoto.fyardage.viewmodel.getTelraDexListItem
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import kotlinx.coroutines.flow.FlowCollector

/** Lists the clubs whose maps are on the device, each Downloaded or Outdated, as the store changes. */
class DownloadedCoursesCollector(private val viewModel: MainCoursesViewModel) : FlowCollector<List<NormevelInfo>> {
    override suspend fun emit(value: List<NormevelInfo>) {
        viewModel.downloadCourses.clear()
        viewModel.downloadCourses.addAll(value.map { it.getTelraDexListItem() })
    }
}
