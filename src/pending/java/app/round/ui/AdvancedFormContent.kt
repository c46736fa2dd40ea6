/*
 * Wraps a call to AdvancedForm as a composable function of a Composer and an Int. The round info,
 * score, hole index and change handler are captured once, and each invocation renders the form
 * with them.
 */
package app.round.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.screen.main.game.round.AdvancedForm
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo

class AdvancedFormContent(
    private val info: RoundScoreInfo,
    private val score: UserPreferences.Score,
    private val holeIndex: Int,
    private val onChange: (Int) -> Unit,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming Int is ignored. The stored changedFlags has its lowest bit forced on before
     * updateChangedFlags, so 6 becomes 7.
     */
    override fun invoke(p1: Composer, p2: Int) =
        AdvancedForm(info, score, holeIndex, onChange, p1, updateChangedFlags(changedFlags or 1))
}
