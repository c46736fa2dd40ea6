/*
 * Stores the chosen unit in sheetState before calling onSelected, so the state already holds the
 * new unit when the callback runs.
 */
package app.round.ui

import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.support.datastore.UserPreferences

internal class UnitSelectionHandler(
    private val onSelected: (UserPreferences.Unit) -> Unit,
    private val sheetState: MutableState<UserPreferences.Unit>,
) : Function1<UserPreferences.Unit, Unit> {
    override fun invoke(unit: UserPreferences.Unit) {
        sheetState.value = unit
        onSelected(unit)
    }
}
