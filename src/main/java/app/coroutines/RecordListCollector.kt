package app.coroutines

import com.calvoto.fyardage.viewmodel.MainRoundsViewModel
import com.valtatix.dorravel.serverlib.GBDataRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Collects record list flow from GBDataRepository and delegates to RecordSearchCollector.
 */
suspend fun RecordListCollector(scope: CoroutineScope, viewModel: MainRoundsViewModel, teeTimeFilter: Int?, schedule: List<Int>?, showInfo: Boolean) {
    // When recordListFlow is null nothing is collected and this returns immediately.
    GBDataRepository.recordListFlow?.collect(RecordSearchCollector(viewModel, teeTimeFilter, schedule, showInfo,scope))
}
