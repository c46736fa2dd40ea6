/*
 * Holds the rounds screen's filter items, stats, round key and six callbacks, and on each
 * composition passes all eight to MainRoundsUI unchanged and in the same order.
 */
package app.rounds.ui

import androidx.compose.runtime.Composable
import com.calvoto.fyardage.support.stats.MultiRecordStats
import com.calvoto.fyardage.ui.screen.main.rounds.FilterItem
import com.calvoto.fyardage.ui.screen.main.rounds.MainRoundsUI

class MainRoundsContent(
    private val items: List<FilterItem>,
    private val stats: MultiRecordStats?,
    private val roundKey: Long,
    private val onSelectFilter: (FilterItem) -> Unit,
    private val onSelectRound: (FilterItem?) -> Unit,
    private val onOpenGuide: () -> Unit,
    private val onOpenOptions: () -> Unit,
    private val onChangeStyle: (StatsType) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MainRoundsUI(items, stats, roundKey, onSelectFilter, onSelectRound, onOpenGuide, onOpenOptions, onChangeStyle)
    }
}
