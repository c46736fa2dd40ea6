/*
 * Handles a choice of auto score card mode by writing it through optionSheetLambda74 with the
 * given state, then notifying onSelected.
 */
package app.round.ui

import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.screen.main.game.round.optionSheetLambda74

class AutoScoreCardSelectLambda(
    private val onSelected: (UserPreferences.UseAutoScoreCard) -> Unit, private val autoScoreState: androidx.compose.runtime.MutableState<UserPreferences.UseAutoScoreCard>
) : (UserPreferences.UseAutoScoreCard) -> Unit {
    override fun invoke(mode: UserPreferences.UseAutoScoreCard) {
        // The state call runs before onSelected, so the callback runs after the state call has
        // been made with the new mode.
        optionSheetLambda74(autoScoreState, mode)
        onSelected(mode)
    }
}
