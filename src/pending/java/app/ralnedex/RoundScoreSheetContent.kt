/*
 * Holds a fixed snapshot of a round's data, stats, scoring settings and hole index, and draws
 * RoundScoreTabSheet from them as a no-argument composable. Since every value is set at
 * construction, a changed hole index or score needs a new instance.
 */
package app.ralnedex

import androidx.compose.runtime.Composable
import com.calvoto.fyardage.support.datastore.RoundInfo
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.stats.SingleRecordStats
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.RoundScoreTabSheet
import com.calvoto.fyardage.viewmodel.GameViewModel

class RoundScoreSheetContent(
    private val roundInfo: RoundInfo,
    private val holes: List<GameViewModel.RoundHoleInfo>,
    private val stats: SingleRecordStats,
    private val scoringMode: UserPreferences.ScoringMode,
    private val score: UserPreferences.Score,
    private val holeIndex: Int,
    private val onDismiss: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // onDismiss is passed straight through, so dismissal behaviour belongs to the caller.
        RoundScoreTabSheet(
            roundInfo = roundInfo,
            holes = holes,
            stats = stats,
            scoringMode = scoringMode,
            score = score,
            holeIndex = holeIndex,
            onDismiss = onDismiss
        )
    }
}
