/*
 * Handles a map type choice by passing it with its state to optionSheetLambda71, then forwarding
 * it to onSelected.
 */
package app.round.ui

import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.screen.main.game.round.optionSheetLambda71

class MapTypeSelectLambda(
    private val onSelected: (UserPreferences.MapType) -> Unit,
    private val mapTypeState: androidx.compose.runtime.MutableState<UserPreferences.MapType>,
) : (UserPreferences.MapType) -> Unit {
    override fun invoke(type: UserPreferences.MapType) {
        // The state call comes first, so it has already run with the new type when onSelected is
        // called.
        optionSheetLambda71(mapTypeState, type)
        onSelected(type)
    }
}
