/*
 * Handles a slope setting choice by writing it to local Compose state and, when a view model is
 * present, to its round slope value.
 */
package app.ui.waiting

import androidx.compose.runtime.MutableState

import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.viewmodel.GameWaitingViewModel

class SlopeSelectedLambda(
    private val viewModel: GameWaitingViewModel?,
    private val slopeState: MutableState<UserPreferences.UseSlope>
) : (UserPreferences.UseSlope) -> Unit {
    override fun invoke(selected: UserPreferences.UseSlope) {
        slopeState.value = selected
        // With a null view model or a null roundSlope, only the local state changes.
        viewModel?.roundSlope?.value = selected
    }
}
