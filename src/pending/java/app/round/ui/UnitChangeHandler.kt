/*
 * Passes each unit setting it receives to the root view model's changeOnGoingUnit.
 */
package app.round.ui

import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.viewmodel.RootViewModel

class UnitChangeHandler(private val viewModel: RootViewModel) : (UserPreferences.Unit) -> Unit {
    override fun invoke(p1: UserPreferences.Unit) {
        viewModel.changeOnGoingUnit(p1)
    }
}
