/*
 * Handles a map type choice by writing it to local Compose state and, when a view model is
 * present, to its round map type value.
 */
package app.ui.waiting

import androidx.compose.runtime.MutableState

import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.viewmodel.GameWaitingViewModel

class MapTypeSelectedLambda(
    private val viewModel: GameWaitingViewModel?,
    private val mapTypeState: MutableState<UserPreferences.MapType>
) : (UserPreferences.MapType) -> Unit {
    override fun invoke(selected: UserPreferences.MapType) {
        mapTypeState.value = selected
        // With a null view model or a null roundMapType, only the local state changes.
        viewModel?.roundMapType?.value = selected
    }
}
