/*
 * Packages a call to one of two stats tables as a (Composer, Int) -> Unit function so the table
 * can be composed again later. Each call uses the stored changed flags, with the lowest bit set,
 * passed through updateChangedFlags, rather than the flags passed to invoke.
 */
package app.ralnedex

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.calvoto.fyardage.support.stats.SingleRecordStats
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.OtherStatTable
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.ScoreTable

class ScoreTableLambda(
    private val stats: SingleRecordStats,
    private val changed: Int,
    private val variant: Int,
) : Function2<Composer, Int, Unit> {

    // Variant 0 restarts the other-stat table, any other value the score table.
    override fun invoke(composer: Composer, flags: Int) {
        when (variant) {
            0 -> OtherStatTable(stats, composer, updateChangedFlags(changed or 1))
            else -> ScoreTable(stats, composer, updateChangedFlags(changed or 1))
        }
    }
}
