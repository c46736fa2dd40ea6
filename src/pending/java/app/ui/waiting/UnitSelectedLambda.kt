/*
 * Handles a unit choice by writing it to local Compose state and, when a view model is present, to
 * its round unit value.
 */
package app.ui.waiting

import androidx.compose.runtime.MutableState

import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.viewmodel.GameWaitingViewModel

class UnitSelectedLambda(
    private val viewModel: GameWaitingViewModel?,
    private val unitState: MutableState<UserPreferences.Unit>
) : (UserPreferences.Unit) -> Unit {
    override fun invoke(selected: UserPreferences.Unit) {
        unitState.value = selected
        // With a null view model or a null roundUnit, only the local state changes.
        viewModel?.roundUnit?.value = selected
    }
}
