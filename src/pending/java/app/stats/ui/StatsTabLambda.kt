/*
 * Composable lambda that shows one statistics tab chosen by kind, passing the same stats and
 * selectedIndex to whichever tab it picks.
 */
package app.stats.ui

import androidx.compose.runtime.Composable
import com.calvoto.fyardage.support.stats.MultiRecordStats
import com.calvoto.fyardage.ui.screen.main.stats.FairwayHit
import com.calvoto.fyardage.ui.screen.main.stats.GirTab
import com.calvoto.fyardage.ui.screen.main.stats.PuttTab
import com.calvoto.fyardage.ui.screen.main.stats.ScorePerParTab
import com.calvoto.fyardage.ui.screen.main.stats.ScoreTab

class StatsTabLambda(
    private val kind: Int,
    private val stats: MultiRecordStats,
    private val selectedIndex: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Kinds 0 through 3 pick FairwayHit, GirTab, PuttTab and ScorePerParTab; every other
        // value, negatives included, shows ScoreTab, so kind 7 and kind -1 both land there.
        when (kind) {
            0 -> FairwayHit(stats, selectedIndex)
            1 -> GirTab(stats, selectedIndex)
            2 -> PuttTab(stats, selectedIndex)
            3 -> ScorePerParTab(stats, selectedIndex)
            else -> ScoreTab(stats, selectedIndex)
        }
    }
}
