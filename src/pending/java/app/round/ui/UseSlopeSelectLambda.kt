/*
 * Handles a slope setting choice by passing it with its state to optionSheetLambda68, then telling
 * onSelected.
 */
package app.round.ui

import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.screen.main.game.round.optionSheetLambda68

class UseSlopeSelectLambda(
    private val onSelected: (UserPreferences.UseSlope) -> Unit,
    private val slopeState: androidx.compose.runtime.MutableState<UserPreferences.UseSlope>,
) : (UserPreferences.UseSlope) -> Unit {
    override fun invoke(slope: UserPreferences.UseSlope) {
        // This runs before onSelected, so the callback comes after the state call for the chosen
        // slope.
        optionSheetLambda68(slopeState, slope)
        onSelected(slope)
    }
}
