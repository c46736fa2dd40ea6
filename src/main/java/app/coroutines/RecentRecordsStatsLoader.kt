package app.coroutines

import com.calvoto.fyardage.support.stats.MultiRecordStats
import com.calvoto.fyardage.viewmodel.MainStatsViewModel
import com.valtatix.dorravel.serverlib.GBDataRepository

/**
 * Loads recent records from repository and updates stats on the provided ViewModel.
 *
 * This is intended to be called from a coroutine.
 */
suspend fun RecentRecordsStatsLoader(take: Int, viewModel: MainStatsViewModel) {
    val items = GBDataRepository.getRecentRecords(take)
    // A null result leaves both stats and count unchanged.
    items?.let {
        viewModel.multiRecordStats.value = MultiRecordStats(it.reversed())
        // Stores the requested take, not the number of records actually returned.
        viewModel.statsCount.value = take
    }
}
