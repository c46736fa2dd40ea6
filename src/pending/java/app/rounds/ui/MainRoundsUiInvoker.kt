/*
 * Composable content that stores every argument MainRoundsBaseUI takes and, when called, forwards
 * them in the same order. The values are fixed when the object is built. Showing changed records,
 * stats, filters or callbacks therefore needs a new instance.
 */
package app.rounds.ui

import androidx.compose.runtime.Composable
import com.calvoto.fyardage.support.stats.MultiRecordStats
import com.calvoto.fyardage.ui.screen.main.rounds.MainRoundsBaseUI
import com.calvoto.fyardage.ui.screen.main.rounds.RoundType
import com.calvoto.fyardage.ui.screen.main.rounds.ServiceType
import com.valtatix.dorravel.serverlib.model.game.record.Record

// Re-invokes MainRoundsBaseUI with the captured arguments when its scope recomposes
class MainRoundsUiInvoker(
    private val selectedIndex: Int?,
    private val serviceType: ServiceType,
    private val roundType: RoundType,
    private val records: List<Record>,
    private val stats: MultiRecordStats,
    private val timestamp: Long,
    private val filteredRecords: List<Record>,
    private val onRecordClick: (Record) -> Unit,
    private val onRecordLongClick: (Record) -> Unit,
    private val onRecordDelete: (Record) -> Unit,
    private val onFilterChange: (Int?, ServiceType, RoundType) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MainRoundsBaseUI(
            selectedIndex,
            serviceType,
            roundType,
            records,
            stats,
            timestamp,
            filteredRecords,
            onRecordClick,
            onRecordLongClick,
            onRecordDelete,
            onFilterChange
        )
    }
}
