/*
 * Turns a fixed actionId into one call to a screen helper, passing the shared Boolean state and,
 * for most ids, a fixed true or false. Each instance serves as a parameterless callback that
 * always makes the same call. For ids 0 to 17 it returns Unit. For any other id it returns
 * whatever permissionScreenLambda2 returns.
 */
package app.scorecard.manual

import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.ui.screen.main.scorecard.manual.manualScorecardOptionUILambda14
import com.calvoto.fyardage.ui.screen.main.scorecard.manual.manualScorecardOptionUILambda11
import com.calvoto.fyardage.ui.screen.main.scorecard.manual.manualScorecardOptionUILambda17
import com.calvoto.fyardage.ui.screen.main.scorecard.manual.manualScorecardOptionUILambda5
import com.calvoto.fyardage.ui.screen.main.scorecard.manual.manualScorecardOptionUILambda8
import com.calvoto.fyardage.ui.screen.main.scorecard.manual.manualScorecardRegScreenLambda5
import com.calvoto.fyardage.ui.screen.main.scorecard.photo.mibeToRegScreenLambda6
import com.calvoto.fyardage.ui.screen.main.scorecard.photo.mibeToRegUILambda11
import com.calvoto.fyardage.ui.screen.main.scorecard.photo.mibeToRegUILambda14
import com.calvoto.fyardage.ui.screen.main.scorecard.photo.mibeToRegUILambda17
import com.calvoto.fyardage.ui.screen.permission.permissionScreenLambda2

class StateUpdateAction(
    private val visibleState: MutableState<Boolean>,
    private val actionId: Int
) : () -> Any? {
    override fun invoke(): Any? {
        val state = visibleState
        // Some ids share an effect. Ids 13 and 14 both pass false to mibeToRegUILambda14, and ids
        // 15 and 16 both pass false to mibeToRegUILambda17. Ids 0 and 5 call the same helper with
        // opposite values.
        when (actionId) {
            0 -> manualScorecardOptionUILambda5(state, true)
            1 -> manualScorecardOptionUILambda8(state, true)
            2 -> manualScorecardOptionUILambda14(state, false)
            3 -> manualScorecardOptionUILambda11(state, false)
            4 -> manualScorecardOptionUILambda17(state, false)
            5 -> manualScorecardOptionUILambda5(state, false)
            6 -> manualScorecardRegScreenLambda5(state, true)
            7 -> manualScorecardRegScreenLambda5(state, false)
            8 -> mibeToRegScreenLambda6(state, true)
            9 -> mibeToRegScreenLambda6(state, false)
            10 -> mibeToRegUILambda11(state, true)
            11 -> mibeToRegUILambda14(state, true)
            12 -> mibeToRegUILambda17(state, true)
            13 -> mibeToRegUILambda14(state, false)
            14 -> mibeToRegUILambda14(state, false)
            15 -> mibeToRegUILambda17(state, false)
            16 -> mibeToRegUILambda17(state, false)
            17 -> mibeToRegUILambda11(state, false)
            else -> return permissionScreenLambda2(state)
        }
        // Only ids 0 to 17 reach this line, because the else branch returns early.
        return Unit
    }
}
